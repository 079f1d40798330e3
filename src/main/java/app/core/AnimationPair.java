package app.core;

/**
 * The enter and exit animation resources of one transition; 0 means no animation.
 */
public class AnimationPair {

    public int enterAnimation;
    public int exitAnimation;

    public AnimationPair(int enterAnimation, int exitAnimation) {
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
    }

    public int getEnterAnimation() {
        return enterAnimation;
    }

    public int getExitAnimation() {
        return exitAnimation;
    }
}
