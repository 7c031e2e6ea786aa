/*
 * Exposes one shared ObjectBuilder, whose encode writes a payload's text as UTF-8.
 */
package encoding;

import common.ObjectBuilder;

public class Encoders {
    public static final ObjectBuilder encoder = new ObjectBuilder();
}
