/*
 * Servlet lifecycle hooks: at startup it loads the configuration and sets up logging from the
 * logTagConfigLocation context parameter; at destroy it clears the configuration and stops the
 * scheduled pool.
 */
package com.melsadex.webapp.framework.core;

import com.melsadex.webapp.framework.util.Log;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class FrameworkPrepareServlet extends HttpServlet{ 
	static final String LOGTAG = "logTagConfigLocation"; 
	
	@Override
	public void init() throws ServletException {
		super.init();

		Configuration.getInstance();
		
		Log.initialization( getServletContext().getInitParameter(LOGTAG) );
	}
	
	@Override
	public void destroy() {
		super.destroy();
		
		Configuration.getInstance().shutdown();
		ScheduledExecutor.shutdown();
	}
	
}
