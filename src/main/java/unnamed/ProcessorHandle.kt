package unnamed

// The surface processor that receives each linked output.
interface ProcessorHandle {
    fun onOutputSurface(output: Any?)
}
