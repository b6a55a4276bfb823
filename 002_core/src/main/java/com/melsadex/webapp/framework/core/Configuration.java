/*
 * Lazily built singleton that loads config.properties from the classpath into a Properties table
 * and answers typed lookups with caller-given defaults. Each typed getter fetches the string,
 * substituting the default's own text when the key is absent, then parses it; after shutdown every
 * getter returns its default unchanged.
 */
package com.melsadex.webapp.framework.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Configuration {
	static Configuration instance = null;
	
	static final String CONFIGURATEPATH = "config.properties"; 
	
	public synchronized static Configuration getInstance() {
		if( instance == null ) {
			instance = new Configuration();
		}
		return instance;
	}
	
	Properties mProperties = null;
	
	/**
	 * The table is created before loading, so an IOException mid-read is printed and leaves a
	 * non-null, possibly partly filled table.
	 */
	Configuration() {
		try (InputStream in = Configuration.class.getClassLoader().getResourceAsStream(CONFIGURATEPATH)) {
			mProperties = new Properties();
			mProperties.load( in );
		}
		catch (IOException e) {
			e.printStackTrace();
		} 
	} 
	
	public synchronized String optString(String key, String val) {
		if( mProperties == null ) {
			return val;
		}
		
		return mProperties.getProperty(key , val);
	}
	
	public synchronized int optInt(String key, int val) {
		if( mProperties == null ) {
			return val;
		}
		
		// A present but non-numeric value makes valueOf throw NumberFormatException; e.g.
		// optInt("x", 5) with no x parses "5" back to 5.
		return Integer.valueOf( mProperties.getProperty(key , String.valueOf(val)) );
	}
	
	public synchronized long optLong(String key, long val) {
		if( mProperties == null ) {
			return val;
		}
		
		return Long.valueOf( mProperties.getProperty(key , String.valueOf(val)) );
	}
	
	public synchronized float optFloat(String key, float val) {
		if( mProperties == null ) {
			return val;
		}
		
		return Float.valueOf( mProperties.getProperty(key , String.valueOf(val)) );
	}
	
	public synchronized boolean optBoolean(String key, boolean val) {
		if( mProperties == null ) {
			return val;
		}
		
		return Boolean.valueOf( mProperties.getProperty(key , String.valueOf(val)) );
	}
	
	/**
	 * Shares the instance lock with the getters, so no lookup runs while the table is being
	 * cleared.
	 */
	public synchronized void shutdown() {
		mProperties.clear();
		mProperties = null;
	}
}
