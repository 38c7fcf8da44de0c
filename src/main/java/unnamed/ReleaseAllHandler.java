/*
 * Listener callback that releases the four resources held in a ResourceSet, in slot order from
 * primary to quaternary.
 */
package unnamed;

public final class ReleaseAllHandler implements PlaybackListener {
    public final ResourceSet manager;

    public ReleaseAllHandler(ResourceSet resources) {
        this.manager = resources;
    }

    @Override
    public final void releaseAll() {
        // If one release throws, the resources in later slots are not released.
        ResourceSet resources = this.manager;
        ((PrimaryResource) resources.primary).release();
        ((SecondaryResource) resources.secondary).release();
        ((TertiaryResource) resources.tertiary).release();
        ((QuaternaryResource) resources.quaternary).release();
    }
}
