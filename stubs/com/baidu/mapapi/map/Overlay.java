// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay: something the map keeps until removed.
package com.baidu.mapapi.map;

import java.util.List;

public abstract class Overlay {
	private final List<Overlay> owner;

	Overlay(List<Overlay> owner) {
		this.owner = owner;
	}

	public void remove() {
		owner.remove(this);
	}
}
