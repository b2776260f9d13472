/*
 * Saves one Serializable object to a named file in the app's private storage and reads it back.
 * Errors are swallowed: a failed write only logs, and a failed read returns null.
 */
package com.garmetor.widget.mgsplashad;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Description: 实现序列化和反序列化的公共类
 */
public class SerializableStore {
	public static Serializable readSerializable(Context context, String fName) {
		// A missing file returns null without opening anything.
		if (!context.getFileStreamPath(fName).exists())
			return null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = context.openFileInput(fName);
			ois = new ObjectInputStream(fis);
			return (Serializable) ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			// InvalidClassException means the stored bytes no longer match the current class.
			// Deleting the file makes the next read return null at once instead of failing again.
			if (e instanceof InvalidClassException) {
				File f = context.getFileStreamPath(fName);
				f.delete();
			}
			return null;
		} finally {
			try {
				if (ois != null)
					ois.close();
				if (fis != null)
					fis.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	public static void writeSerializable(Context context, Serializable obj,
			String fName) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;

		try {
			fos = context.openFileOutput(fName, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(obj);
			oos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null)
					oos.close();
				if (fos != null)
					fos.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
}
