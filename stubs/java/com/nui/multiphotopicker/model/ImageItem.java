// Stand-in for multiphotopicker's image entry: one picture's media id, thumbnail and file paths, and the
// picker's selection flags.
package com.nui.multiphotopicker.model;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String imageId;
    public String thumbnailPath;
    public String sourcePath;
    public boolean isSelected;
    public boolean isChecked;
}
