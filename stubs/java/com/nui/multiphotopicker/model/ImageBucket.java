// Stand-in for multiphotopicker's image bucket: the pictures of one media-store folder.
package com.nui.multiphotopicker.model;

import java.util.ArrayList;
import java.util.List;

public class ImageBucket {

    public List<ImageItem> imageList = new ArrayList<>();
}
