/*
 * Plain RecyclerView adapter for a parts list: each row shows a picture, name, location, quantity,
 * price and two further text fields from one list entry, and tapping a row opens PjDetailsActivity
 * with that entry attached. The adapter works on the list passed to the constructor until
 * resetDatas swaps in a new empty list; updateList appends to whichever list is current and
 * redraws.
 */
package qth.hh.com.carmanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sunfusheng.GlideImageView;

import java.util.ArrayList;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.VO.CheckShopBean;
import qth.hh.com.carmanager.activity.PjDetailsActivity;

public class CheckshopfoAdapter extends RecyclerView.Adapter {

   Context context;
   private List<CheckShopBean.DataBean.ListBean> list;

   public CheckshopfoAdapter(Context context, List<CheckShopBean.DataBean.ListBean> list) {
      this.context = context;
      this.list = list;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated with no parent, so the row root gets no layout parameters from the RecyclerView
      // at inflate time.
      View   view = View.inflate(parent.getContext(), R.layout.item_checkshop, null);
      return new CsfoViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

      CsfoViewHolder viewHolder = (CsfoViewHolder) holder;
      // The picture path is cast to String, so getPic_path must hold a String or null.
      viewHolder.img.load((String) list.get(position).getPic_path());
      viewHolder.location.setText(list.get(position).getPjcw());
      viewHolder.num.setText(list.get(position).getSl());
      viewHolder.price.setText(list.get(position).getCbje());
      viewHolder.title.setText(list.get(position).getPjmc());
      viewHolder.dw.setText(list.get(position).getDw().trim());
      viewHolder.cx.setText(list.get(position).getCpcm());
      // The handler keeps the bind-time position and looks the entry up when tapped, so it sends
      // whatever sits at that index of the current list.
      viewHolder.layoutmain.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = new Intent(context, PjDetailsActivity.class);
            // The entry goes in under the key "bean", so its type must be Serializable or
            // Parcelable for this putExtra call to compile.
            intent.putExtra("bean", list.get(position));
            context.startActivity(intent);
         }
      });

   }

   @Override
   public int getItemCount() {
      return list.size();
   }


   /**
    * Replaces the list without notifying, so the old rows stay on screen until updateList or
    * another notify call.
    */
   public void resetDatas() {

      list = new ArrayList<>();

   }

   public void updateList(List<CheckShopBean.DataBean.ListBean> list) {
      if (list != null) {
         // A null argument leaves the list untouched but still triggers a full redraw.
         this.list.addAll(list);
      }
      notifyDataSetChanged();
   }



   private class CsfoViewHolder extends RecyclerView.ViewHolder {
      private final GlideImageView img;
      private final TextView title;
      private final TextView location;
      private final TextView price;
      private final TextView num;
      private final RelativeLayout layoutmain;
      private final TextView dw;
      private final TextView cx;

      public CsfoViewHolder(View view) {
         super(view);
         img = view.findViewById(R.id.item_shop_img);
         title = view.findViewById(R.id.item_shop_title);
         location = view.findViewById(R.id.item_shop_locate);
         price = view.findViewById(R.id.item_shop_price);
         num = view.findViewById(R.id.item_shop_num);
         layoutmain = view.findViewById(R.id.item_shop_main);
         dw=view.findViewById(R.id.item_shop_dw);
          cx=view.findViewById(R.id.item_shop_cx);
      }
   }
}
