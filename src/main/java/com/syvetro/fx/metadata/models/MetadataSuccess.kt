/*
 * Wraps any string-keyed map, delegating every read-only Map call to it.
 */
package com.syvetro.fx.metadata.models

class MetadataSuccess<T>(hashMap: Map<String, T>) : Map<String, T> by hashMap
