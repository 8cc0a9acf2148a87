// Stand-in for the multi-image-selector's grid item mark: the order in which an item was checked (0 = not checked).
package me.nereo.multi_image_selector.image;

public interface IMultiTypeSign {
    int getCheckedOrder();
}
