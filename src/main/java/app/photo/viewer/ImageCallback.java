/*
 * Marker interface with no methods, taken by SearchTagLogger's constructor.
 */
package app.photo.viewer;

public interface ImageCallback {
}
