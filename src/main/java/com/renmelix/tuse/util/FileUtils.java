/*
 * Reads and writes files under the external storage root: each path argument is relative and is
 * appended to sdpath. The write helpers first create the directory with createSDDir and the file
 * with createSDFile. They then copy bytes in 20480-byte chunks, either from several asset files
 * joined in order or from a caller's stream; saveBitmap writes a PNG under "sketch". Most
 * exceptions are printed and swallowed, so callers get back a File (or, for saveBitmap, a boolean)
 * without proof the bytes were written. Only the Activity constructor provides the context that
 * the asset overload reads through getAssets().
 */
package com.renmelix.tuse.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	/**
	 * Computed once per instance. For example, dirPath "sketch/a.png" becomes the storage root
	 * plus "/sketch/a.png".
	 */
	private String sdpath=Environment.getExternalStorageDirectory()+"/";
	public String getSdpath(){
		return sdpath;
	}
	/**
	 * Leaves context null, so only methods that don't read assets can be used with this
	 * constructor.
	 */
	public FileUtils(){

	}

	private Activity context;
	public FileUtils(Activity context){
		this.context = context;
	}
	
	/** 
     * 在SD卡上创建文件 
     */  
    public File createSDFile(String dirPath) {  
    	File file = new File(sdpath + dirPath);
    	  try {
			// createNewFile keeps an existing file and returns false. An IOException, such as from
			// a missing parent directory, is printed and the File is still returned.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		} 
      
        return file;  
    }  
    /**
     * Returns the File object even after deleting it; delete() reports a missing file by returning
     * false, not by throwing.
     */
    public File deleteSDFile(String dirPath) {
    	File file = new File(sdpath + dirPath);
    	  try {
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		} 
        return file;  
    } 
      
    /** 
     * 在SD卡上创建目录 
     *  
     * @param dirName 
     */  
    public File createSDDir(String dirName){
    	LogUtil.log(sdpath+dirName);
        File dir = new File(sdpath + dirName);  
       
       // mkdirs also creates missing parents; it logs false when the directory already exists or
       // cannot be made, and the result is otherwise ignored.
       Log.d("out",String.valueOf(dir.mkdirs()));
        return dir;  
    } 
      
    /** 
     * 判断SD卡上的文件夹是否存在 
     */  
    public boolean isFileExits(String fileName){  
        // Also true when the path is a directory.
        return new File(sdpath + fileName).exists();  
    } 
    /** 
     *  
     * @param path 
     *            存储路径 
     * @param fileName 
     *            文件名 
     * @param assetsPath
     *            assets中的文件夹
     * @param fileNames
     *            要拼接的文件名
     *  
     * @return 写入的文件
     */  
    public File writeToSDFile(String path, String fileName,
                              String assetsPath,String[] fileNames) {  
        File file = null;  
        InputStream arrayInputStream = null;  
        OutputStream outputStream = null;  
        try {
			createSDDir(path);
			// Example: path "a" and fileName "b.txt" give sdpath + "a/b.txt".
			file = createSDFile(path + "/" + fileName);
			outputStream = new FileOutputStream(file);
			// 把这些文件以写的方式放到SD卡

			byte[] buf = new byte[20480];
			// Files are appended in array order and the buffer is reused, so ["p1","p2"] writes
			// p1's bytes followed by p2's. An empty array leaves an empty file.
			for (String s : fileNames){
				// Each new stream replaces the previous one after closing it; the last is closed in
				// finally.
				if (arrayInputStream != null) {
					arrayInputStream.close();
				}
				// Each asset is looked up as assetsPath + "/" + name inside the APK's assets.
				arrayInputStream=context.getAssets().open(assetsPath+"/"+s);
				int len;
				while ((len = arrayInputStream.read(buf)) != -1) {
					outputStream.write(buf, 0, len);
				}
			}
			
			outputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// The output stream never opened if creating the file failed, and no input stream
				// opened if fileNames was empty.
				if (outputStream != null) {
					outputStream.close();
				}
				if (arrayInputStream != null) {
					arrayInputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	public File writeToSDFile(String path, String fileName,
						  InputStream input) {
		File file = null;
		OutputStream outputStream = null;
		try {
			createSDDir(path);
			file = createSDFile(path + "/" + fileName);
			// The file is removed and FileOutputStream creates it again, so none of its earlier
			// contents survive.
			if(file.exists()){
				file.delete();
			}
			outputStream = new FileOutputStream(file);
			byte[] buffer = new byte[20480];
			int len;
			// A read or write failure is printed here, and the partly written file is still
			// returned.
			try {
				while ((len = input.read(buffer)) != -1) {
					outputStream.write(buffer, 0, len);
				}
				outputStream.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// input is closed here as well, so the caller's stream is consumed and closed by
				// this method, even when the output never opened.
				if (outputStream != null) {
					outputStream.close();
				}
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}



	/**
	 * Returns false only when an exception is thrown while creating or writing the file; a failure
	 * while closing still yields true.
	 */
	public boolean saveBitmap(String name , Bitmap bm){
		OutputStream outStream = null;

		try {
			createSDDir("sketch");
			File file = createSDFile("sketch/"+name);
			if(file.exists()){
				file.delete();
			}
			outStream = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 does not change the output.
			bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally {
			try {
				if (outStream != null) {
					outStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
}
