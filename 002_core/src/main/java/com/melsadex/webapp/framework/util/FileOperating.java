package com.melsadex.webapp.framework.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

public class FileOperating {

	/**
	 * Opens the resource of that path from the classpath.
	 */
	public static InputStream loadContextResource(String path) throws FileNotFoundException {
		InputStream in = FileOperating.class.getClassLoader().getResourceAsStream(path);
		if (in == null) {
			throw new FileNotFoundException(path + " not found on the classpath");
		}
		return in;
	}

	/**
	 * Reads an XML document with dom4j and closes the stream.
	 */
	public static Document loadXmlDocument(InputStream in) throws DocumentException {
		try (InputStream stream = in) {
			return new SAXReader().read(stream);
		} catch (IOException e) {
			throw new DocumentException(e.getMessage(), e);
		}
	}
}
