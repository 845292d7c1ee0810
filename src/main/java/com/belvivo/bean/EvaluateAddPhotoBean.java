/*
 * Holds either a flag or an image path: each constructor sets one field and leaves the other false
 * or null.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class EvaluateAddPhotoBean implements Serializable {
	public boolean isAddPhotoImg;
	public String imgPath;

	public EvaluateAddPhotoBean(boolean isAddPhotoImg){
		this.isAddPhotoImg = isAddPhotoImg;
	}

	public EvaluateAddPhotoBean(String imgPath){
		this.imgPath = imgPath;
	}

}
