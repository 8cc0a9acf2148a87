/*
 * Copies zip and png files bundled under an asset directory into the same relative path under the
 * app's external files directory, then lists or decodes them from there. Every list and load
 * method builds that externalFilesDir/modelPath location the same way and creates it when missing.
 * listZipFiles and loadPngBitmaps copy assets first; loadPngBitmapsFromDir, listZipNames and
 * listZipPaths only read what is already on disk, so they find the bundled files only after a
 * copying method has run. Copying never overwrites an existing file. The remaining helpers read
 * assets, files and raw resources, and build a timestamped recording path.
 */
package media.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FaceModelFiles {
    /**
     * Asset-relative directory that callers can pass as modelPath; the same relative path is
     * recreated under the external files directory.
     */
    public static final String megviiModelPath = "facepp/megviifacepp_0_5_2_model";
    /**
     * Second asset directory, used with the same layout as megviiModelPath.
     */
    public static final String beautifyModelPath = "facepp/mgbeautify_1_2_4_model";

    /**
     * Copies each asset in modelPath whose name contains ".zip", then returns absolute paths of
     * all regular files in externalFilesDir/modelPath ending in ".zip", ignoring case. Files that
     * were already there and did not come from the assets are included too, and the order follows
     * File.listFiles, which is unspecified.
     */
    public static List<String> listZipFiles(Context context,String modelPath) {
        List<String> mFilterNames = new ArrayList<String>();
        String[] resource = null;
        try {
            resource = context.getAssets().list(modelPath);
        }catch (IOException e){
            e.printStackTrace();
        }
        String outputFilePath = null;
        File outputDir = context.getExternalFilesDir(null);
        if (outputDir != null) {
            outputFilePath = outputDir.getAbsolutePath() + File.separator + modelPath;
            File outFile = new File(outputFilePath);
            // Creating the directory here means listFiles below reads an existing directory even
            // on the first run.
            if (!outFile.exists()) {
                outFile.mkdirs();
            }
        }
        for (int i = 0; i < resource.length; ++i) {
            // The copy test matches ".zip" anywhere in the name, so "a.zip.bak" is copied, but
            // only names ending in .zip are returned below.
            if(resource[i].indexOf(".zip") != -1)
                copyAssetToExternal(context, resource[i], modelPath);
        }
        File storageDir = new File(outputFilePath);
        File[] files = storageDir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                String absolutePath = files[i].getAbsolutePath();
                files[i].getPath();
                if (absolutePath.trim().toLowerCase().endsWith(".zip")){
                    mFilterNames.add(absolutePath);
                }
            }
        }
        return mFilterNames;
    }

    /**
     * Copies the ".png" assets the same way, then decodes each external .png into a TreeMap keyed
     * by file name without extension, so iteration is sorted by that name. Files whose absolute
     * path contains "mode_" are skipped; because the whole path is tested, a directory with that
     * text in its name excludes every file. A file that fails to decode is stored with a null
     * bitmap, and "x.png" and "x.PNG" share key "x", so the one listed later wins.
     */
    public static Map<String,Bitmap> loadPngBitmaps(Context context, String modelPath){
        Map<String,Bitmap> mFilterImgs = new TreeMap<String,Bitmap>();
        String[] resource = null;
        try {
            resource = context.getAssets().list(modelPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String outputFilePath = null;
        File outputDir = context.getExternalFilesDir(null);
        if(outputDir != null) {
            outputFilePath = outputDir.getAbsolutePath() + File.separator + modelPath;
            File outFile = new File(outputFilePath);
            if (!outFile.exists()) {
                outFile.mkdirs();
            }
        }
        for (int i = 0; i < resource.length; ++i) {
            if(resource[i].indexOf(".png") != -1)
                copyAssetToExternal(context, resource[i], modelPath);
        }
        File storageDir = new File(outputFilePath);
        File[] files = storageDir.listFiles();
        for(int i = 0; i < files.length; i++) {
            if(!files[i].isDirectory()) {
                String absolutePath = files[i].getAbsolutePath();
                files[i].getPath();
                if(absolutePath.trim().toLowerCase().endsWith(".png") && absolutePath.indexOf("mode_") == -1)
                    mFilterImgs.put(stripFileExtension(files[i].getName()),BitmapFactory.decodeFile(absolutePath));
            }
        }
        return mFilterImgs;
    }

    /**
     * Uses the same filter and decoding as loadPngBitmaps, but copies no assets, so it returns an
     * empty map until something has filled externalFilesDir/modelPath.
     */
    public static Map<String,Bitmap> loadPngBitmapsFromDir(Context context,String modelPath){
        Map<String,Bitmap> mFilterImgs = new TreeMap<String,Bitmap>();
        String outputFilePath = null;
        File outputDir = context.getExternalFilesDir(null);
        if(outputDir != null) {
            outputFilePath = outputDir.getAbsolutePath() + File.separator + modelPath;
            File outFile = new File(outputFilePath);
            if (!outFile.exists()) {
                outFile.mkdirs();
            }
        }
        File storageDir = new File(outputFilePath);
        File[] files = storageDir.listFiles();
        for(int i = 0; i < files.length; i++) {
            if(!files[i].isDirectory()) {
                String absolutePath = files[i].getAbsolutePath();
                files[i].getPath();
                if(absolutePath.trim().toLowerCase().endsWith(".png") && absolutePath.indexOf("mode_") == -1)
                    mFilterImgs.put(stripFileExtension(files[i].getName()),BitmapFactory.decodeFile(absolutePath));
            }
        }
        return mFilterImgs;
    }

    /**
     * Returns base names of the external .zip files, e.g. "face.zip" gives "face", leaving out any
     * file whose absolute path contains "filter"; copies no assets.
     */
    public static List<String> listZipNames(Context context, String modelPath) {
        List<String> mFilterNames = new ArrayList<String>();
        String outputFilePath = null;
        File outputDir = context.getExternalFilesDir(null);
        if (outputDir != null) {
            outputFilePath = outputDir.getAbsolutePath() + File.separator + modelPath;
            File outFile = new File(outputFilePath);
            if (!outFile.exists()) {
                outFile.mkdirs();
            }
        }
        File storageDir = new File(outputFilePath);
        File[] files = storageDir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                String absolutePath = files[i].getAbsolutePath();
                if (absolutePath.trim().toLowerCase().endsWith(".zip") && absolutePath.indexOf("filter") == -1) {
                    mFilterNames.add(stripFileExtension(files[i].getName()));
                }
            }
        }
        return mFilterNames;
    }

    // Returns the external files path for modelPath, or null if that path does not exist.
    public static String getExistingExternalDir(Context context, String modelPath) {
        new ArrayList<String>();
        String outputFilePath = null;
        // When no external files directory is available, outputFilePath stays null and null is
        // returned as well.
        File outputDir = context.getExternalFilesDir(null);
        if (outputDir != null) {
            outputFilePath = outputDir.getAbsolutePath() + File.separator + modelPath;
            if (!new File(outputFilePath).exists()) {
                return null;
            }
        }
        return outputFilePath;
    }

    /**
     * Works like listZipFiles without the copy step: absolute paths of the .zip files currently in
     * the external directory, with no name filter.
     */
    public static List<String> listZipPaths(Context context, String modelPath) {
        List<String> mFilterNames = new ArrayList<String>();
        String outputFilePath = null;
        File outputDir = context.getExternalFilesDir(null);
        if (outputDir != null) {
            outputFilePath = outputDir.getAbsolutePath() + File.separator + modelPath;
            File outFile = new File(outputFilePath);
            if (!outFile.exists()) {
                outFile.mkdirs();
            }
        }
        File storageDir = new File(outputFilePath);
        File[] files = storageDir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                String absolutePath = files[i].getAbsolutePath();
                files[i].getPath();
                if (absolutePath.trim().toLowerCase().endsWith(".zip")){
                    mFilterNames.add(absolutePath);
                }
            }
        }
        return mFilterNames;
    }
    /**
     * Returns null when the file is missing or BitmapFactory cannot decode the stream; the finally
     * block closes the stream in both cases.
     */
    public static Bitmap decodeBitmapFile(String imageFile) {
        Bitmap bitmap = null;
        FileInputStream ff = null;
        try {
            ff = new FileInputStream(imageFile);
            bitmap = BitmapFactory.decodeStream(ff);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (ff != null) {
                try {
                    ff.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Reads the whole asset into an array sized by available() and filled by a single read call;
     * returns null if opening or reading throws.
     */
    public static byte[] readAssetBytes(Context context, String filename)
    {
        byte[] buffer = null;
        InputStream fh = null;
        try {
            fh = context.getAssets()
                    .open(filename);
            int size = fh.available();
            buffer = new byte[size];
            fh.read(buffer);
            fh.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Copies asset path/filename to the same relative path under the external files directory.
     * Returns true without copying when that directory is unavailable or the target already
     * exists, so an existing copy is never refreshed from a changed asset. Returns false on
     * IOException.
     */
    public static boolean copyAssetToExternal(Context context, String filename, String path)
    {
        String filepath = null;
        filepath = getExternalPath(context, path + File.separator + filename);
        if(filepath == null)
            return true;
        InputStream istream = null;
        OutputStream ostream = null;
        File file = new File(filepath);
        if (file.exists())
            return true;
        try {
            if (file.exists())
                file.delete();
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            file.createNewFile();
            istream = context.getAssets().open(path + File.separator + filename);
            if (istream == null)
                return false;
            ostream = new FileOutputStream(file);
            // Streams in 4 KB chunks, so a large model file never has to fit in memory at once.
            byte[] buffer = new byte[4096];
            int length;
            while ((length = istream.read(buffer)) > 0)
            {
                ostream.write(buffer, 0, length);
            }
            istream.close();
            ostream.close();
        }
        catch (IOException e) {
            // Deleting the partial file matters because the exists() check above would otherwise
            // treat it as complete on the next call, which would then return true without
            // retrying.
            file.delete();
            return false;
        }
        finally {
            try {
                if (istream != null)
                    istream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (ostream != null)
                    ostream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    // Filename should be "something.xxx"
    public static final String stripFileExtension(String name) {
        // Cuts at the last dot: "a.tar.gz" gives "a.tar" and ".hidden" gives "". A name with no
        // dot, an empty name or null is returned unchanged.
        String ext = name;
        if (name != null && name.length() > 0) {
            int idx = name.lastIndexOf('.');
            if (idx > -1 && idx < name.length()) {
                ext = name.substring(0, idx);
            }
        }
        return ext;
    }

    /**
     * Goes through the application context, so the result does not depend on which context is
     * passed; returns null when external storage is unavailable.
     */
    public static String getExternalPath(Context context, String file) {
        String outputFilePath = null;
        File outputDir =  context.getApplicationContext()
                .getExternalFilesDir(null);
        if (outputDir != null) {
            outputFilePath = outputDir.getAbsolutePath() + File.separator + file;
        }
        return outputFilePath;
    }

    /**
     * Reads the file byte by byte, decodes it as UTF-8 and turns CRLF into LF, e.g. "a\r\nb"
     * becomes "a\nb", while a lone "\r" is kept. Returns null on any IOException, including a
     * missing file.
     */
    public static String readTextFile(String inputFile) {
        String res = null;
        try (InputStream inputStream = new FileInputStream(inputFile)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int ch;
            while ((ch = inputStream.read()) != -1) {
                outputStream.write(ch);
            }
            byte[] byteArray = outputStream.toByteArray();
            outputStream.close();
            inputStream.close();
            res = new String(byteArray, "UTF-8");
            res = res.replace("\r\n", "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Rebuilds the text from readLine and appends '\n' after every line, so CR, LF and CRLF
     * endings all become LF and any non-empty result ends with a newline. Returns null on a read
     * error, after closing the reader.
     */
    public static String readRawResource(Context context, int resId) {
        InputStream inputStream = context.getResources().openRawResource(resId);

        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line;
        StringBuilder text = new StringBuilder();

        try {
            while (( line = buffreader.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                buffreader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text.toString();
    }

    /**
     * Creates Record under external storage if needed and returns Record/VIDEO_ followed by a
     * yyyyMMdd_HHmmss stamp and the extension, which must carry its own dot, e.g. ".mp4". Two
     * calls within the same second get the same path; returns null if the directory cannot be
     * created.
     */
    public static final String createRecordFilePath(String extension) {
        // Create a media file name
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(),
                "NvStreamingSdk" + File.separator + "Record");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.e("TAG", "Failed to make Record directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return mediaStorageDir.getPath() + File.separator + "VIDEO_" + timeStamp + extension;
    }
}
