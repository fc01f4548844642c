package com.welvanor.germanphrases.Utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class DownloadAudioTask extends AsyncTask<List<String>, String, Void> {
    private static final String TAG = DownloadAudioTask.class.getSimpleName();

    public AsyncDLResponse asyncDLResponse = null;

    private File dir;

    public DownloadAudioTask(File dir, AsyncDLResponse asyncDLResponse) {
        this.asyncDLResponse = asyncDLResponse;
        this.dir = dir;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        asyncDLResponse.processStart();
    }

    @Override
    protected Void doInBackground(List<String>... lists) {
        InputStream in = null;
        DataOutputStream out = null;
        try {
            URL url = new URL(lists[0].get(0));
            URLConnection con = url.openConnection();
            int fileLength = con.getContentLength();

            in = new BufferedInputStream(url.openStream(), 8192);
            final File outputFile = new File(dir, lists[0].get(1));
            // FileOutputStream truncates any existing file, so a repeat download overwrites it.
            outputFile.createNewFile();
            out = new DataOutputStream(new FileOutputStream(outputFile));

            long total = 0;
            byte[] buffer = new byte[1024];
            int count;
            // Stops at end of stream or on cancel. Bytes already written stay in the file.
            while ((count = in.read(buffer)) != -1 && !isCancelled()) {
                total += count;
                // total is a long so total * 100 does not overflow. Example: 512 of 2048 bytes
                // gives 25. With no length given (-1) or 0, no progress is published.
                if (fileLength > 0) {
                    int progress = (int) ((total * 100) / fileLength);
                    publishProgress(String.valueOf(progress));
                }
                out.write(buffer, 0, count);
            }

            out.flush();
            out.close();
            in.close();


        } catch (Exception e) {
            // processFinish still runs after a failed download, but the streams are closed and
            // the unfinished file is removed, so it is neither played as whole nor kept from a
            // new download.
            Log.e(TAG, "" + e.getMessage());
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
            new File(dir, lists[0].get(1)).delete();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        asyncDLResponse.processFinish();
    }

    public interface AsyncDLResponse {
        void processFinish();

        void processStart();
    }

}
