/*
 * Something that can be recycled through one no-argument call.
 */
package resource;

public interface Resource {
    void recycle();
}
