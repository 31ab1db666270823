package com.lantavio.mynamecube.livewallpaper;

/**
 * The code's own way of hiding its strings (MainActivity's XX and XXX). By the project's rule no
 * working encoder or decoder is written: both members refuse, so XX and XXX return "".
 */
public class Tarimachodaycheahya {

	public static String encrypt(String key, String text) {
		throw new UnsupportedOperationException("encodes nothing, by rule");
	}

	public static String decrypt(String key, String text) {
		throw new UnsupportedOperationException("decodes nothing, by rule");
	}
}
