/*
 * Adapter for a photo picker grid. Position 0 is always the add-image button, and every later
 * position shows the path at list index position minus one. A tap on the add button goes to the
 * OnPClickListener, which must be set before that tap. The delete icon removes a path through
 * removeData. updateList only appends a path, so the caller must notify the adapter afterwards.
 */
package qth.hh.com.carmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sunfusheng.GlideImageView;

import java.util.List;

import qth.hh.com.carmanager.R;

public class UpdatepavAdapter extends RecyclerView.Adapter {

    public static final int TYPE_ADD_IMAGE = 0;
    public static final int TYPE_ABOUT_IMAGE = 1;
    public static final int TYPE_ABOUT_VIDEO = 2;
    List<String> list;
    Context context;
    OnPClickListener onPClickListener;

    public UpdatepavAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD_IMAGE) {
            // Layouts are inflated with a null parent, so their root layout parameters from the
            // XML are not applied.
            View view = View.inflate(parent.getContext(), R.layout.item_addiv, null);
            return new AddImageHolder(view);
        } else if (viewType == TYPE_ABOUT_IMAGE) {
            View view = View.inflate(parent.getContext(), R.layout.update_item_photo, null);
            return new AboutImageHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.item_addiv, null);
            return new AddImageHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_ADD_IMAGE) {
            AddImageHolder addImageHolder = (AddImageHolder) holder;
            addImageHolder.addimg.setBackgroundResource(R.mipmap.updateavimg);
        } else {
            final AboutImageHolder aboutImageHolder = (AboutImageHolder) holder;
            // The index is shifted by one because the add button takes position 0. For example,
            // adapter position 3 shows list.get(2).
            aboutImageHolder.img.load(list.get(position - 1));
            aboutImageHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            aboutImageHolder.delphoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both position and the shifted index are captured when the row is bound.
                    // Deleting passes the list index, not the adapter position.
                    removeData(position - 1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int size = list.size();
        // There is always one more item than paths because of the add button. For example, an
        // empty list gives 1 and three paths give 4.
        return size == 0 ? 1 : list.size() + 1;
    }

    /**
     * The position here is a list index. notifyDataSetChanged then rebinds every row, so the
     * positions captured by the delete listeners are refreshed.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void updateList(String path) {
        list.add(path);
    }

    public void setOnPClickListener(OnPClickListener onPClickListener) {
        this.onPClickListener = onPClickListener;
    }

    // The first position is the add-image button, the rest are images
    @Override
    public int getItemViewType(int position) {
        // Only position 0 returns TYPE_ADD_IMAGE, and every other position returns
        // TYPE_ABOUT_IMAGE. onBindViewHolder relies on this when it casts the holder.
        if (position == 0) {
            return TYPE_ADD_IMAGE;
        } else {
            return TYPE_ABOUT_IMAGE;
        }
    }

    public interface OnPClickListener {
        void onClick();
    }

    private class AboutImageHolder extends RecyclerView.ViewHolder {

        private final GlideImageView img;
        private final ImageView delphoto;

        public AboutImageHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.aboutphoto);
            delphoto = itemView.findViewById(R.id.delphoto);

        }
    }

    private class AddImageHolder extends RecyclerView.ViewHolder {
        private final ImageView addimg;

        public AddImageHolder(View v) {
            super(v);
            addimg = v.findViewById(R.id.imgphoto);
            addimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, not at construction, so
                    // setOnPClickListener may be called after the holders are created but before
                    // the first tap.
                    onPClickListener.onClick();
                }
            });
        }
    }
}
