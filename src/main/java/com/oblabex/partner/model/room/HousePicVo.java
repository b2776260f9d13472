/*
 * One uploaded house picture: server file name, upload directory, full path and id.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;

public class HousePicVo implements Serializable {

	/**
	 * 风景123.jpg
	 */
	public String serverFileName;

	/**
	 * 上传目录地址
	 */
	public String uploadDir;

	/**
	 * 完整图片地址（上传目录 + 文件名）
	 */
	public String imagePath;

	public String id;
}
