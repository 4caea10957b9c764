package app.battery;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.MD5ResultActivity;
import com.valvora.antivirus.batterysaver.bean.MD5Entity;
import com.valvora.antivirus.batterysaver.bean.anti.ScanState;
import com.valvora.antivirus.batterysaver.bean.anti.VirusResponse;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps, one row each with icon and label. Tapping a row scans the app: the MD5 of its
 * APK is looked up off the main thread at the scan service that the system property "scan.server"
 * names (e.g. http://127.0.0.1:8766, the stand-in in stubs/scan-server; unset, there is no service
 * and every scan fails), and the report opens in MD5ResultActivity with the entity as the "entity"
 * extra. A scan without a report shows a toast and the list stays.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.RowHolder> {
    public List<MD5Entity> items = new ArrayList<>();

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView value;

        public RowHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_app_icon);
            name = itemView.findViewById(R.id.item_app_name);
            value = itemView.findViewById(R.id.item_app_value);
        }

        public static RowHolder create(ViewGroup parent) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false));
        }
    }

    public void setItems(List<MD5Entity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final MD5Entity entity = items.get(position);
        final View view = holder.itemView;
        PackageManager pm = view.getContext().getPackageManager();
        holder.icon.setImageDrawable(entity.getAppInfo().loadIcon(pm));
        holder.name.setText(entity.getAppInfo().loadLabel(pm));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                entity.scanState = ScanState.SCAN_ING;
                new AsyncTask<Void, Void, VirusResponse>() {
                    @Override
                    protected VirusResponse doInBackground(Void... params) {
                        try {
                            entity.md5 = md5(entity.getAppInfo().sourceDir);
                            Request request = new Request.Builder()
                                    .url(System.getProperty("scan.server") + "/file/report?resource=" + entity.md5).build();
                            // The report's fields are named in snake case (response_code, scan_id, ...).
                            return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                                    .fromJson(new OkHttpClient().newCall(request).execute().body().string(), VirusResponse.class);
                        } catch (Exception e) {
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(VirusResponse response) {
                        entity.virusResponse = response;
                        entity.scanState = response == null ? ScanState.SCAN_FAIL : ScanState.SCAN_SUCCESS;
                        if (response == null) {
                            Toast.makeText(v.getContext(), R.string.scan_fail, Toast.LENGTH_SHORT).show();
                        } else {
                            v.getContext().startActivity(new Intent(v.getContext(), MD5ResultActivity.class).putExtra("entity", entity));
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    /** The MD5 of the file at path, as 32 lowercase hex digits. */
    static String md5(String path) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        }
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
