package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShapeableImageBinding
import app.models.LanguageItem
import com.bumptech.glide.Glide

/**
 * items may hold any type, but only LanguageItem entries get their label, image and click listener
 * set. selectedPosition picks the highlighted row.
 */
class GlideImageAdapter(
    val items: List<Any>,
    var selectedPosition: Int
) : RecyclerView.Adapter<GlideImageAdapter.ImageViewHolder>() {

    class ImageViewHolder(val binding: ShapeableImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ShapeableImageBinding.inflate(inflater, parent)
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val binding = holder.binding

        // The selector badge is set for every row, before the type check.
        val selectorRes = if (selectedPosition == position) {
            2131232288
        } else {
            2131232567
        }
        binding.badge.setImageResource(selectorRes)

        when (val item = items[position]) {
            is LanguageItem -> {
                binding.nameText.setText(item.labelRes)

                val imageView = binding.avatar
                // Use Glide to load the image resource into the ImageView
                Glide.with(imageView)
                    .load(item.resId)
                    .into(imageView)

                // Rows of other types get no listener set here.
                holder.binding.root.setOnClickListener(SelectClickListener(this, holder))
            }

        }
    }
}
