/*
 * Marker subtype of ClassNameProvider that adds no methods of its own.
 */
package com.mivorio.dev700274.app731570;

public interface ActivityClassNameProvider extends ClassNameProvider  {
}
