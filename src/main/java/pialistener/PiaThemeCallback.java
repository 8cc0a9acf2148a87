package pialistener;

/**
 * Clicks inside one theme row, by adapter position: the "more" entry, the title, and a material
 * (row position, then the material's index in the row).
 */
public interface PiaThemeCallback {

    void onMoreClick(int position);

    void onTitleClick(int position);

    void onMaterialClick(int positionX, int positionY);
}
