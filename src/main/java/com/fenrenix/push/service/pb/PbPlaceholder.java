/*
 * Empty package-private class with only a no-argument constructor.
 */
package com.fenrenix.push.service.pb;

class PbPlaceholder {
    PbPlaceholder() {
    }
}
