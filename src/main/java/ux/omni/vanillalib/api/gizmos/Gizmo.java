package ux.omni.vanillalib.api.gizmos;

/**
 * Represents a gizmo that can be rendered in the world.
 * This is the core interface for all gizmo drawing functionalities.
 */
public interface Gizmo {
    /**
     * Renders the gizmo.
     *
     * @param renderer The gizmo renderer to draw with.
     */
    void render(GizmoRenderer renderer);
}
