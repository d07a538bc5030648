/*
 * Marker interface that adds nothing to InterWeb, so implementers provide exactly its methods.
 */
package com.gardevo.zhxy.new_version.activity_web.web_inter;

public interface InterWebTest extends  InterWeb {
}
