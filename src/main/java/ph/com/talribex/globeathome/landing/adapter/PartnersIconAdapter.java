/*
 * Shows a row of partner icons in a RecyclerView, one ImageView per FreebieModel.
 * onCreateViewHolder inflates partner_icon_layout, and the holder looks up iv_partner_icon once.
 * onBindViewHolder then loads the item's icon name through Glide into that view. The constructor
 * and both callbacks check their parameters and throw on null.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.model.FreebieModel;

public final class PartnersIconAdapter extends RecyclerView.Adapter<PartnersIconAdapter.PartnersIconHolder> {
   private final Context context;
   private final List<FreebieModel> iconsList;

   /**
    * Resolves a drawable name to a resource id in this app's package; getIdentifier returns 0 when
    * no drawable has that name.
    */
   private final int getImageFromString(String icon) {
      return this.context.getResources().getIdentifier(icon, "drawable", this.context.getPackageName());
   }

   public int getItemCount() {
      return this.iconsList.size();
   }

   public void onBindViewHolder(@NotNull PartnersIconAdapter.PartnersIconHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "p0");

      // Any exception while reading the item or starting the load, such as an out-of-range
      // position, is logged at debug level and leaves the icon view as it was.
      try {
         String icon = this.iconsList.get(position).getIconName();
         // Skipping the memory cache makes each bind load the icon again instead of reusing a
         // bitmap held in memory; disk caching is not changed by this option.
         RequestOptions options = RequestOptions.skipMemoryCacheOf(true);
         Intrinsics.checkExpressionValueIsNotNull(options, "RequestOptions\n         \u2026 .skipMemoryCacheOf(true)");
         // The icon name is passed to Glide as a string model, so it is loaded as a URL or path,
         // not looked up as a drawable name.
         Glide.with(this.context).load(icon).apply(options).into(holder.getImgPartnerIcon());

      } catch (Exception e) {
         Log.d("PARTNERSICONADAPTER", "CANNOT FIND ICON");
      }

   }

   @NotNull
   public PartnersIconAdapter.PartnersIconHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "p0");
      View view = LayoutInflater.from(this.context).inflate(R.layout.partner_icon_layout, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont…r_icon_layout, p0, false)");
      return new PartnersIconAdapter.PartnersIconHolder(view);
   }

   public PartnersIconAdapter(@NotNull Context context, @NotNull List<FreebieModel> iconsList) {

      super();
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(iconsList, "iconsList");

      this.context = context;
      this.iconsList = iconsList;

   }

   /**
    * Caches the icon view so binding does not repeat findViewById for every row.
    */
   public static final class PartnersIconHolder extends RecyclerView.ViewHolder {
      @NotNull
      private ImageView imgPartnerIcon;

      @NotNull
      public final ImageView getImgPartnerIcon() {
         return this.imgPartnerIcon;
      }

      public final void setImgPartnerIcon(@NotNull ImageView imgPartnerIcon) {
         Intrinsics.checkParameterIsNotNull(imgPartnerIcon, "<set-?>");
         this.imgPartnerIcon = imgPartnerIcon;
      }

      public PartnersIconHolder(@NotNull View itemView) {
         super(itemView);
         Intrinsics.checkParameterIsNotNull(itemView, "itemView");
         View partnerIconView = itemView.findViewById(R.id.iv_partner_icon);
         Intrinsics.checkExpressionValueIsNotNull(partnerIconView, "itemView.findViewById(R.id.iv_partner_icon)");
         this.imgPartnerIcon = (ImageView)partnerIconView;
      }
   }
}
