/*
 * A clean-list entry for the thumbnail files the scanner reports: it shows their total size, and
 * it deletes them or counts their bytes only while its check box is on.
 */
package app.battery;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.valvora.antivirus.batterysaver.R;

import java.io.File;
import java.util.List;

public class JunkCleanItem extends BaseCleanItem {
	public List<File> files;

	public JunkCleanItem(Context context, CacheScanner scanner) {
		super(context, scanner);
	}

	@Override
	public void initViews() {
		titleView.setText(R.string.clean_junk_title);
		descriptionView.setText(R.string.clean_junk_des);
		sizeView.setText("0B");
		iconView.setImageResource(R.drawable.list_icon_junk);
		loadingView.setVisibility(View.INVISIBLE);
		// Starts checked; the field is set before the box so the two agree when the listener is
		// attached.
		this.checked = true;
		checkBox.setVisibility(View.VISIBLE);
		checkBox.setChecked(checked);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Each change event inverts the field; since both start true, the field follows
				// the box state.
				checked = !checked;
			}
		});
	}
	
	@Override
	public void ensureLoaded() {
		files = scanner.getThumbnailFiles();
	}
	
	@Override
	public void refreshList() {
		long size = scanner.getThumbnailSize();
		String text = FileUtil.formatSize(size);
		// Stored in the base size field so getTotalBytes can report it.
		super.size = size;
		sizeView.setText(text);
	}
	
	@Override
	public void deleteSelected() {
		if (checked){
			deleteFiles(this.files);
		}
	}
	
	@Override
	public long getTotalBytes() {
		if (checked){
			return super.size;
		}else
			return 0;
	}
}
