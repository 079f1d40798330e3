/*
 * Holds a required string together with an int selection, and prints as just the text.
 */
package ph.com.talribex.globeathome.migration;

import kotlin.jvm.internal.Intrinsics;

public final class TextSelectionWrapper {
   private final String text;
   private final int selection;

   public final int getSelection() {
      return selection;
   }

   public final String getText() {
      return text;
   }

   public TextSelectionWrapper(String text, int selection) {
      // Throws when text is null; selection is never checked against the text length.
      Intrinsics.checkParameterIsNotNull(text, "text");
      
      this.text = text;
      this.selection = selection;
   }

   @Override
   public String toString() {
      return text;
   }
}
