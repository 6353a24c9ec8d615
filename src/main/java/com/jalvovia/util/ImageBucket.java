/*
 * Holds one folder's images: its name, how many there are, and the items.
 */
package com.jalvovia.util;

import java.util.List;

public class ImageBucket {
	public int count = 0;		//照片的个数
	public String bucketName;	//哪个文件夹的名字
	public List<ImageItem> imageList;	//图片集合

}
