/*
 * Describes one image by id, thumbnail path, full path and selection flag; Serializable so it can
 * be put into an Intent or Bundle.
 */
package com.jalvovia.util;

import java.io.Serializable;

public class ImageItem implements Serializable{
	public String imageId;		//图片的id
	public String thumbnailPath;	//略缩图的路径
	public String imagePath;		//   图片的原路径
	public boolean isSelected = false;
}
