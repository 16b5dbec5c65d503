package intent

/**
 * How an image is scaled into a frame, centred in both cases: FIT shows the whole image inside the
 * frame, CENTER fills the frame and cuts off what stands out.
 */
enum class ScaleMode {
    FIT,
    CENTER
}
