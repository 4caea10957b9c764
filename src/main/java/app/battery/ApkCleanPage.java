/*
 * Shows scanned APK files as a selectable list inside an expandable clean section and deletes the
 * selected files. The adapter reads apkInfos and the static isSelected map, keyed by list
 * position. The first getCount on a non-empty list calls refreshTotal, which marks every APK
 * selected and sums their sizes into totalSelectedSize. Checkbox clicks flip one entry and adjust
 * that total and the footer and size texts, getTotalBytes reports the total, and deleteSelected
 * removes each file whose position maps to true. refreshList and ensureLoaded reload apkInfos from
 * the scanner and refresh the adapter.
 */
package app.battery;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.utils.ApkInfo;
import com.valvora.antivirus.batterysaver.view.cleanview.expandview.ExpandableLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ApkCleanPage extends BaseCleanItem {
	public List<ApkInfo> apkInfos;
	public ListView listView;
	public ApkListAdapter adapter;
	/**
	 * Guards the one-time refreshTotal call in getCount. Only getCount changes it, setting it to
	 * false, so later reloads keep the existing selection map.
	 */
	public boolean isFirstIn = true;
	/**
	 * Static, so one map is shared by every ApkCleanPage instance. Keys are positions in apkInfos,
	 * not file identities, so after apkInfos is replaced a key refers to whatever entry now sits
	 * at that position.
	 */
	public static HashMap<Integer, Boolean> isSelected=new HashMap<Integer, Boolean>();
	/**
	 * Bytes currently selected. getTotalBytes returns it, and the footer and size texts show it
	 * formatted.
	 */
	public long totalSelectedSize=0;

	public ApkCleanPage(Context context,CacheScanner pConfigFileScanner) {
		super(context, pConfigFileScanner);
		// The scanner's list may be null here; getCount and deleteSelected treat null as empty.
		apkInfos = cacheScanner.getApkInfos();
		
	}


	@Override
	public void initViews() {
		loadingView.setVisibility(View.GONE);
		footerText.setVisibility(View.VISIBLE);
		titleView.setText(R.string.apk_list);
		String totalString = String.format(
				context.getResources().getString(
						R.string.cache_total_select), "0B");
		footerText.setText(totalString);
		sizeText.setText("0B");
		// INVISIBLE hides the box but keeps its space in the header. refreshList shows it again
		// once the size text reads "0.00B".
		selectAllBox.setVisibility(View.INVISIBLE);
		iconView.setImageResource(R.mipmap.icon_cleanicon_apk);
		arrowView.setVisibility(View.VISIBLE);
		listView = rootView.findViewById(R.id.cache_list);
		adapter = new ApkListAdapter(this);
		listView.setAdapter(adapter);


		expandLayout.setOnHeaderClickedListener(new ExpandableLayout.OnHeaderClickedListener() {

			@Override
			public void onCollapsed() {
				arrowView.setImageResource(R.mipmap.ic_cleancollapse);
			}

			@Override
			public void onClicked() {

			}

			@Override
			public void onExpanded() {
				arrowView.setImageResource(R.mipmap.ic_cleanexpand);
			}
		});
	}
	
	
	
	public class ApkListAdapter extends BaseAdapter {
		public BaseCleanItem owner;

		public ApkListAdapter(BaseCleanItem basecleanItem) {
			this.owner = basecleanItem;
		}

		@Override
		public int getCount() {
			// The ListView calls getCount whenever it lays out. The first call that sees a
			// non-empty list also selects every APK and fills in the totals, as a side effect.
			if (apkInfos != null && isFirstIn && (apkInfos.size() != 0)) {
				isFirstIn = false;
				refreshTotal();
			}
			return apkInfos == null ? 0 : apkInfos.size();

		}

		@Override
		public Object getItem(int position) {
			// Rows are identified only by position: getItem returns the position itself, and
			// getItemId returns 0 for every row.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled. A new row is inflated only when none is passed in; otherwise the
			// ViewHolder stored in the row's tag supplies its child views without another lookup.
			if (convertView == null) {
				convertView = View.inflate(parent.getContext(),
						R.layout.item_clean_apk, null);
				holder = new ViewHolder();
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.clean_checkbox);
				holder.sizeView = (TextView) convertView
						.findViewById(R.id.appsize);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.appname);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.mIcon);
				convertView.setTag(holder);
			}
			else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Damaged entries show a fixed error name and the launcher icon instead of their own
			// name and icon.
			if (!apkInfos.get(position).isDamaged) {
				holder.nameView.setText(apkInfos.get(position).appName);
				holder.iconView.setImageDrawable(apkInfos.get(position).icon);
			} else {
				holder.nameView.setText(parent.getContext()
						.getResources().getString(R.string.wrong_apk_file));
				holder.iconView
						.setImageResource(R.mipmap.ic_launcher);
			}
			// The checkbox shows the isSelected map entry, which clicks below toggle.
			holder.checkBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
			holder.sizeView.setText(""
					+ FileUtil
							.formatSize(apkInfos.get(position).size));
			
			// A new listener is set on every bind, so a recycled checkbox acts on the position it
			// currently shows.
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					// Clicks do nothing until refreshTotal has filled the map. A position with
					// no entry counts as unselected.
					if(isSelected != null && isSelected.size() > 0){
						if(Boolean.TRUE.equals(isSelected.get(position))){
							// Worked case: with 400 bytes selected, unchecking a 100-byte APK
							// leaves 300, and both texts show 300 as formatted by
							// Formatter.formatFileSize.
							totalSelectedSize=totalSelectedSize-apkInfos.get(position).size;
							String sizeString = Formatter.formatFileSize(context, totalSelectedSize);
							String totalString = String.format(context.getResources().getString(R.string.cache_total_select),Formatter.formatFileSize(context,totalSelectedSize));
							footerText.setText(totalString);
							sizeText.setText(sizeString);
							isSelected.put(position, false);
							// Passes the same map back, so the static field keeps pointing at it.
							setIsSelected(isSelected);
						}else{
							totalSelectedSize=totalSelectedSize+apkInfos.get(position).size;
							String sizeString = Formatter.formatFileSize(context, totalSelectedSize);
							String totalString = String.format(context.getResources().getString(R.string.cache_total_select),Formatter.formatFileSize(context,totalSelectedSize));
							footerText.setText(totalString);
							sizeText.setText(sizeString);
							isSelected.put(position, true);
							setIsSelected(isSelected);
						}
						// owner is this page, because initViews passes this, so every counted
						// click also runs ensureLoaded below.
						owner.ensureLoaded();
					}
				}
			});
			
			return convertView;
		}

		public class ViewHolder {
			public TextView nameView;
			public TextView sizeView;
			public ImageView iconView;
			public CheckBox checkBox;
		}
	}

	@Override
	public void refreshList() {
		// Replaces the list from the scanner without touching isSelected or totalSelectedSize.
		apkInfos = cacheScanner.getApkInfos();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Matches the displayed text, not totalSelectedSize, so another rendering of zero, such as
		// the "0B" set in initViews, does not match.
		if("0.00B".equals(sizeText.getText().toString())){
			selectAllBox.setVisibility(View.VISIBLE);
			selectAllBox.setChecked(false);
			arrowView.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public void deleteSelected() {
		if(apkInfos == null || apkInfos.size() == 0){
			return;
		}
		// A position with no entry counts as unselected. A failed delete is logged and the loop
		// continues.
		for(int i=0;i<apkInfos.size();i++){
			if(Boolean.TRUE.equals(isSelected.get(i))){
				try {
					 FileUtil.deleteFile(new File(apkInfos.get(i).apkPath));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void ensureLoaded(){
		// For an empty or null list, the list is fetched again and the adapter refreshed if it
		// exists. An exception is printed rather than thrown.
		if (apkInfos == null || apkInfos.size() <= 0) {
			try {
				apkInfos = cacheScanner.getApkInfos();
				if (adapter == null) {
				} else {
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			totalBytes = 0;
			for(int i=0;i<apkInfos.size();i++){
				boolean isChecked=apkInfos.get(i).isSelected ;
			}
		}
	}
	
	@Override
    public long getTotalBytes() {
        // Returns totalSelectedSize, the running total adjusted by clicks, and also stores it in
        // totalBytes.
        totalBytes = 0;
        totalBytes=totalSelectedSize;
        return totalBytes;
    }
	
	public final void refreshTotal() {
		// Clears the map but adds to totalSelectedSize without zeroing it first, so the sum starts
		// from whatever value the field already holds. Example: sizes 100 and 300 on a zero total
		// give 100, then 400, with positions 0 and 1 both true. The texts are rewritten at each
		// step, so the last write shows the full sum.
		isSelected.clear();
		for(int i=0;i<apkInfos.size();i++){
			totalSelectedSize += apkInfos.get(i).size ;
			String sizeString = Formatter.formatFileSize(context, totalSelectedSize);
			String totalString = String.format(context.getResources().getString(R.string.cache_total_select),Formatter.formatFileSize(context,totalSelectedSize));
			footerText.setText(totalString);
			sizeText.setText(sizeString);
			isSelected.put(i, true);
		}
    }


	 public static HashMap<Integer, Boolean> getIsSelected(){
			return isSelected;
		}

	 public static void setIsSelected(HashMap<Integer, Boolean> selected){
			isSelected = selected;
		}
}
