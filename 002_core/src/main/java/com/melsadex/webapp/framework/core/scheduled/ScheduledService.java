/*
 * Servlet that, on init, reads the scheduledLocation context parameter, loads that resource as an
 * XML document and prints it to standard output.
 */
package com.melsadex.webapp.framework.core.scheduled;

import com.melsadex.webapp.framework.util.FileOperating;
import com.melsadex.webapp.framework.util.Log;

import java.io.FileNotFoundException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.dom4j.Document;
import org.dom4j.DocumentException;

public class ScheduledService extends HttpServlet {
	final static String TAG = "ScheduledService";
	public void init() throws ServletException {
		super.init();
		String localpath = getServletContext().getInitParameter("scheduledLocation");
		
		try {
			Document document = FileOperating.loadXmlDocument(FileOperating.loadContextResource(localpath));
			System.out.println(document);
		} catch (FileNotFoundException e) {
			Log.e(TAG, "FileNotFoundException : " + e.getMessage());
		} catch (DocumentException e) {
			Log.e(TAG, "DocumentException : " + e.getMessage());
		}
		
		
	}
}
