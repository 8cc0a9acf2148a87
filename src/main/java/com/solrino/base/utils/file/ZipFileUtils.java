/*
 * Extracts zip archives into a directory and builds zip archives from files and folders. unzipFile
 * walks a ZipFile's entries, re-decodes each name from ISO-8859-1 bytes as GB2312, checks with
 * ensureInsideDir that the resolved path stays under the target directory, and copies entry data
 * in 1 KB chunks; resolveEntryFile turns an entry name into a File and creates its parent folders.
 * unzipStream reads entries one after another from a ZipInputStream and rejects names containing
 * "../". zipSingleFile and zipFiles both end in zipFilesWithPrefix, which opens one
 * ZipOutputStream and hands each input to the recursive addFileToZip.
 */
package com.solrino.base.utils.file;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipFileUtils {


    /**
     * Splits the name on "/" and rebuilds it under targetDirName one segment at a time,
     * re-decoding each segment from ISO-8859-1 bytes as GB2312. Every segment but the last becomes
     * a folder, and these are created with mkdirs before the last segment is appended as the file.
     * For example, "a/b/c.txt" under "/out" creates /out/a/b and returns /out/a/b/c.txt. If the
     * charset is unsupported, a segment keeps its text.
     */
    public static File resolveEntryFile(String targetDirName, String entryFileName) {
        String[] substr = entryFileName.split("/");
        File ret = new File(targetDirName);
        // split drops trailing empty strings, so a name such as "/" gives zero elements, and then
        // the target directory itself is returned.
        if (substr.length > 0) {

            for (int i = 0; i < substr.length - 1; i++) {
                String str = substr[i];
                try {
                    str = new String(str.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ret = new File(ret, str);
            }
            Log.d("upZipFile", "1ret = " + ret);
            //上一步完成后就是根目录，创建所有不存在的文件夹

            if (!ret.exists())
                ret.mkdirs();
            String str = substr[substr.length - 1];
            try {
                str = new String(str.getBytes("8859_1"), "GB2312");
                Log.d("upZipFile", "substr = " + str);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, str);
            Log.d("upZipFile", "2ret = " + ret);

        }

        return ret;
    }


    /**
     * 解压zip
     *
     * @param zipFile   zip文件
     * @param targetDir 文件夹路径
     * @return 0
     * @throws ZipException
     * @throws IOException
     */
    public static int unzipFile(File zipFile, String targetDir) throws ZipException,
            IOException {
        int BUFFER = 1024; //这里缓冲区我们使用1KB

        ZipFile zip = new ZipFile(zipFile);
        Enumeration e = zip.entries();
        while (e.hasMoreElements()) {
            ZipEntry ze = (ZipEntry) e.nextElement();
            // For a directory entry, the whole string, including targetDir, is re-decoded and
            // checked before mkdir runs. mkdir creates only the last level.
            if (ze.isDirectory()) {
                Log.d("upZipFile", "ze.getName() = " + ze.getName());
                String dirstr = targetDir + "/" + ze.getName();

                dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
                Log.d("upZipFile", "str = " + dirstr);
                File f = new File(dirstr);
                ensureInsideDir(targetDir, f);
                f.mkdir();
                continue;
            }
            Log.d("upZipFile", "ze.getName() = " + ze.getName());
            String str = ze.getName();
            str = new String(str.getBytes("8859_1"), "GB2312");

            // The path is checked twice. The first check, on targetDir plus the decoded name, runs
            // before resolveEntryFile creates any folders, so a name like "../x" fails before
            // mkdirs touches anything outside the target. The second check is on the resolved File
            // that is actually written.
            ensureInsideDir(targetDir, new File(targetDir, str));
            File entryFile = resolveEntryFile(targetDir, str);
            ensureInsideDir(targetDir, entryFile);
            // FileOutputStream truncates an existing file at this path, so earlier contents are
            // overwritten.
            OutputStream os = new BufferedOutputStream(new FileOutputStream(entryFile));
            InputStream is = new BufferedInputStream(zip.getInputStream(ze));
            int count;
            byte data[] = new byte[BUFFER];
            while ((count = is.read(data, 0, BUFFER)) != -1) {
                os.write(data, 0, count);
            }
            is.close();
            os.close();
        }
        zip.close();

        // Always returns 0; failures surface only as exceptions.
        return 0;
    }

    /**
     * Compares canonical paths, which resolve ".", ".." and symbolic links. The target is accepted
     * when it equals the base or starts with the base plus a separator. The separator matters:
     * with base /data/out, the path /data/out2/f shares the text prefix but fails against
     * /data/out/. getCanonicalPath can throw IOException, which reaches unzipFile's caller.
     */
    private static void ensureInsideDir(String targetDir, File target) throws IOException {
        String basePath = new File(targetDir).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new ZipException("zip entry outside target dir: " + target.getPath());
        }
    }


    /**
     * 解压缩到指定目录
     *
     * @param zipPath         要解压缩的文件路径 比如:D:\\test.zip
     * @param descDir         指定解压目录 比如:D:\\file
     * @throws Exception
     */
    public static void unzipStream(String zipPath, String descDir) throws Exception {
        //来生成ZipInputStream用来读取数据
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
        ZipEntry entry = null;

        File file = null;
        // getNextEntry positions the stream at that entry's data, so the inner read loop returns
        // -1 at the end of the current entry.
        while ((entry = in.getNextEntry()) != null) {
            String name = entry.getName();
            // Such a name aborts the whole extraction by exception; entries already written stay
            // on disk.
            if (name.contains("../")) {
                throw new Exception("发现不安全的zip文件解压路径:" + name);
            }
            if (entry.isDirectory()) {
                // Directory names end in "/", so the last character is dropped; for example,
                // "img/" becomes "img".
                name = name.substring(0, name.length() - 1);
                file = new File(descDir + File.separator + name);
                file.mkdirs();
            } else {
                file = new File(descDir + File.separator + name);
                // Parent folders are created here because an entry need not come after the entries
                // for its folders.
                file.getParentFile().mkdirs();
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                byte[] by = new byte[1024];
                int c;
                while ((c = in.read(by)) != -1) {
                    out.write(by, 0, c);
                    out.flush();
                }
                out.close();
            }
        }
        in.close();
    }


    /**
     * Wraps the path in a one-element list so a single file or folder takes the same route as
     * zipFiles, with no entry-name prefix.
     */
    public static void zipSingleFile(String filePath, String zipFilePath) throws IOException {
        List<String> filePaths = new ArrayList<>(1);
        filePaths.add(filePath);
        zipFiles(filePaths, zipFilePath);
    }


    /**
     * 压缩文件列表
     *
     * @param filePaths   待压缩的文件列表
     * @param zipFilePath 输出zip文件路径
     */
    public static void zipFiles(List<String> filePaths, String zipFilePath) throws IOException {
        zipFilesWithPrefix(filePaths, zipFilePath, null);
    }


    /**
     * 压缩文件列表
     *
     * @param filePaths    待压缩的文件列表
     * @param zipFilePath  输出zip文件路径
     * @param zipRelPrefix 压缩后新位置的前缀
     */
    public static void zipFilesWithPrefix(List<String> filePaths, String zipFilePath, String zipRelPrefix) throws IOException {
        // Exceptions raised while opening the output or adding files are printed, not rethrown;
        // the stream is closed in finally either way.
        ZipOutputStream zos = null;
        try {
            File zipFile = new File(zipFilePath);
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            if (zipRelPrefix == null)
                zipRelPrefix = "";

            for (String filePath : filePaths) {
                File file = new File(filePath);
                // Each input keeps only its last path component, joined to the prefix. For
                // example, prefix "logs" and /sdcard/x/a.txt give "logs/a.txt", while a null
                // prefix gives "/a.txt". Two inputs with the same name yield the same entry name;
                // ZipOutputStream rejects the second with a ZipException, which addFileToZip
                // prints.
                addFileToZip(zos, file, zipRelPrefix + File.separator + file.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 递归新增文件到zip
     *
     * @param zos      zip输出流
     * @param file     文件或文件夹
     * @param filePath 父文件夹相对的相对路径
     */
    private static void addFileToZip(ZipOutputStream zos, File file, String filePath) throws IOException {
        // Works depth-first. A file becomes one entry named filePath. A folder adds no entry of
        // its own and recurses into its children, extending filePath with each child's name, so
        // empty folders leave nothing in the archive.
        if (file == null || !file.exists()) return;
        // Any file or folder whose path contains ".zip" anywhere is skipped, along with everything
        // under it.
        if (file.getPath().contains(".zip")) return;
        FileInputStream fis = null;
        try {
            if (file.isFile()) {
                // 针对文件
                byte[] buffer = new byte[4096];
                int bytes_read;

                // 打开的文件输入流
                fis = new FileInputStream(file);
                // 创建zip条目
                ZipEntry zipEntry = new ZipEntry(filePath);
                // 放入到zip
                zos.putNextEntry(zipEntry);

                // 写文件流
                while ((bytes_read = fis.read(buffer)) != -1) {
                    zos.write(buffer, 0, bytes_read);
                }
                zos.closeEntry();
            } else {
                // 针对文件夹
                File[] files = file.listFiles();
                // listFiles returns null for a folder it cannot read, and such a folder is
                // skipped.
                if (files != null) {
                    for (File innerFile : files) {
                        addFileToZip(zos, innerFile, filePath + File.separator + innerFile.getName());
                    }
                }
            }
            if (fis == null) return;
        } catch (Exception e) {
            // A failure on one file is printed and stops only that call, so the caller's loop goes
            // on with the next sibling.
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
