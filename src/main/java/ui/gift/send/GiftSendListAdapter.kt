/*
 * Shows a list of gift goods in a RecyclerView, one row per item with its icon, name and count.
 * Every row is inflated from one layout into a GiftViewHolder. Binding looks up the item by
 * position and loads its icon with width and height set to 55.
 */
package ui.gift.send

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.data.gift.goods.DataGoods
import com.solrino.giftmodule.R

class GiftSendListAdapter(private val goods: List<DataGoods>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val imageOptions: ImageLoadOptions = ImageLoadOptions.create().widthAndHeight(55, 55)

  override fun getItemCount(): Int {
    // A null list counts as empty and gives zero rows.
    return goods?.size ?: 0
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Skips binding when the list is null or empty or the holder is another type, leaving that
    // row's views unchanged.
    if (!goods.isNullOrEmpty() && holder is GiftViewHolder) {
      val goods = goods[position]
      // Collect-gift goods prefer their selected-style icon and fall back to the current scene
      // icon when that URL is empty. All other goods use the scene icon.
      val iconUrl = if (goods.isCollectGiftGoods) {
        val collectIconUrl = goods.giftCollectSelectStyleIconUrl
        if (TextUtils.isEmpty(collectIconUrl)) goods.currentSceneIconUrl else collectIconUrl
      } else {
        goods.currentSceneIconUrl
      }
      ImageLoader.getInstance()
          .displayWithOptions(holder.imageView, iconUrl, imageOptions)
      holder.nameText.text = goods.name
      // Prefixes the count with x, so a num of 3 shows as "x3".
      holder.numText.text = "x" + goods.num
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val itemView =
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_multi_gift_send_gift_list, parent, false
        )
    return GiftViewHolder(itemView)
  }

  class GiftViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView = itemView.findViewById<ShapeableImageView>(R.id.iv_gift_image)
    val numText = itemView.findViewById<TextView>(R.id.tv_gift_num)
    val nameText = itemView.findViewById<TextView>(R.id.tv_gift_name)
  }
}
