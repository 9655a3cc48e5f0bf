package app.slider

/**
 * One slide of the home slider, taken from a catalog CarouselItem: its type ("mod", "map" or
 * "link"), text, image URL, item id and link.
 */
class SliderItem(
    @JvmField val type: String,
    @JvmField val text: String,
    @JvmField val image: String,
    @JvmField val id: Int,
    @JvmField val link: String,
)
