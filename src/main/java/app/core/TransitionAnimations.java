/*
 * Maps a transition type to a pair of animation resource ids, with one set for a screen entering
 * and one for it leaving. Exit pairs run the enter direction in reverse: a left slide enters from
 * the right and leaves by sliding back toward the right.
 */
package app.core;

/**
 * Static class providing animations based on transition type using AnimationPair
 * AnimationPair will contain enter and exit animation resource ids depending on the passed type
 */

public class TransitionAnimations {

  public static AnimationPair getEnterAnimations(TransitionType type) {
    // A null type gets the same fade pair as Fade and the default branch.
    if (type == null) {
      return new AnimationPair(ResourceIds.medallia_from_fade_in,
          ResourceIds.medallia_to_fade_out);
    }
    switch (type) {
      case SlideLeft:
        return new AnimationPair(ResourceIds.medallia_slide_from_right,
            ResourceIds.medallia_slide_to_left);

      case SlideRight:
        return new AnimationPair(ResourceIds.medallia_slide_from_left,
            ResourceIds.medallia_slide_to_right);

      // Vertical slides pair the sliding animation with a background alpha animation instead of a
      // second slide.
      case SlideUp:
        return new AnimationPair(ResourceIds.medallia_slide_from_down,
            ResourceIds.medallia_background_alpha);

      case SlideDown:
        return new AnimationPair(ResourceIds.medallia_slide_from_up,
            ResourceIds.medallia_background_alpha);

      case Fade:
        return new AnimationPair(ResourceIds.medallia_from_fade_in,
            ResourceIds.medallia_to_fade_out);

      // None returns zeros instead of resource ids.
      case None:
        return new AnimationPair(0,
            0);

      default:
        return new AnimationPair(ResourceIds.medallia_from_fade_in,
            ResourceIds.medallia_to_fade_out);
    }
  }

  public static AnimationPair getExitAnimations(TransitionType type) {
    if (type == null) {
      // Null falls back to the fade-out pair, the same as Fade.
      return new AnimationPair(ResourceIds.medallia_from_fade_out,
          ResourceIds.medallia_to_fade_in);
    }
    switch (type) {
      case SlideLeft:
        return new AnimationPair(ResourceIds.medallia_slide_from_left,
            ResourceIds.medallia_slide_to_right);

      case SlideRight:
        return new AnimationPair(ResourceIds.medallia_slide_from_right,
            ResourceIds.medallia_slide_to_left);

      // On exit the alpha animation comes first and the slide second, the reverse of the entering
      // order.
      case SlideUp:
        return new AnimationPair(ResourceIds.medallia_background_alpha,
            ResourceIds.medallia_slide_up_down);

      case SlideDown:
        return new AnimationPair(ResourceIds.medallia_background_alpha,
            ResourceIds.medallia_slide_to_down);

      case Fade:
        return new AnimationPair(ResourceIds.medallia_from_fade_out,
            ResourceIds.medallia_to_fade_in);

      case None:
        return new AnimationPair(0,
            0);

      default:
        return new AnimationPair(ResourceIds.medallia_from_fade_out,
            ResourceIds.medallia_to_fade_in);
    }
  }

}
