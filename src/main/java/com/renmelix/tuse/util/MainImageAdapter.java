/*
 * Adapts a list of ImageItem to rows inflated from main_image_item. Each row shows the item's
 * title and a bitmap decoded from the asset file fold + "/" + image, and it shows a lock icon for
 * positions after the first eight. Recycled rows keep their looked-up child views in a ViewHolder
 * stored as the view's tag, so lookups happen once per inflated row.
 */
package com.renmelix.tuse.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmelix.tuse.R;
import com.renmelix.tuse.bean.ImageItem;

import java.io.InputStream;
import java.util.List;

public class MainImageAdapter extends BaseAdapter{
	private List<ImageItem> list;
	public MainImageAdapter(Context context, List<ImageItem> list) {
		this.context = context;
		this.list = list;
	}

	private Context context;
	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The position doubles as the id, so ids follow list order rather than item identity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// A new row is inflated only when there is no recycled view; its holder goes into the tag
		// so reuse skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.main_image_item, null);
			holder.lock = view
					.findViewById(R.id.main_image_lock);
			holder.icon = view
					.findViewById(R.id.main_image_item_icon);
			holder.title = view
					.findViewById(R.id.main_image_item_title);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		ImageItem item =list.get(position);
		
		// Positions 0 to 7 hide the lock and 8 onward show it. Both branches set visibility
		// because a recycled row keeps whatever its previous position left.
		if(position>7){
			holder.lock.setVisibility(View.VISIBLE);
		}else{
			holder.lock.setVisibility(View.GONE);
		}
		
		Bitmap bitmap = null;
		// The asset is decoded again on every getView call, and try-with-resources closes the
		// stream. If opening fails, setImageBitmap is skipped and a recycled row keeps its old
		// image.
		try (InputStream in = context.getAssets().open(item.getFold() + "/" + item.getImage())) {
			bitmap = BitmapFactory.decodeStream(in);
			holder.icon.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		holder.title.setText(item.getTitle());
		return view;
	}
	private static class ViewHolder {
		ImageView icon;//正方形的图标
		TextView title;//标题
		ImageView lock;
	}
}
