/*
 * Base for runnable HTTP requests that retry through an executor pool. schedule increments
 * attempts and submits the request to an executor chosen by priority. run calls the subclass's
 * sendRequest, logs the outcome, and on failure calls retryOrFinish, which sleeps a backoff and
 * reschedules until maxAttempts is reached, then notifies the callback. Server, empty-response and
 * parse errors ask the backoff for an always-retry delay; other failures use the normal delay.
 * Cancellation is checked before sending and again before retrying.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkRequest implements Runnable
{
   protected Callback callback;
   
   public boolean sendUserAgent = false;

   /**
    * Polls every 10 ms for up to about one second until a user agent is available; an interrupt
    * skips the time increment, so the loop keeps waiting.
    */
   protected static void waitForDeviceId() 
   {
      Context context = ApplicationContextProvider.getContext();
      long time = 0;
      while (UserAgentHelper.getUserAgent(context) == null && time < 1000)
      {
         try 
         {
            Thread.sleep(10);
            time += 10;
         } 
         catch (InterruptedException e) {}
      }
   }
   
   /**
    * attempts counts calls to schedule(); retries stop once it reaches maxAttempts, which
    * setMaxAttempts never sets below 1.
    */
   protected int attempts = 0;
   private int maxAttempts = 10;
       
   /**
    * Timeouts in milliseconds, applied to each connection opened by openConnection.
    */
   public int connectTimeout = 15000;
   public int readTimeout = 15000;
   /**
    * Checked through isCanceled before each send, after it, and before each retry.
    */
   public boolean canceled = false;
   
   public abstract void sendRequest()  throws IOException, JSONException, ClientErrorException, EmptyResponseException, ParseException, ServerErrorException;   
   
   public abstract String getName();
   
   protected void onError(Throwable e){}
   
   /**
    * Chooses the executor priority for this request.
    */
   protected Priority getExecutorPriority()
   {
      return Priority.DEFAULT;
   }
      
   /**
    * Configures the connection without connecting; writing a body or reading the response code
    * triggers the connection. It asks for gzip responses and adds a User-Agent only when
    * sendUserAgent is set and a non-empty one is known.
    */
   public final HttpURLConnection openConnection(URL url, String method) throws IOException
   {
      HttpURLConnection con;
      
      con = (HttpURLConnection)url.openConnection();
      con.setConnectTimeout(connectTimeout);
      con.setReadTimeout(readTimeout);
      con.setInstanceFollowRedirects(true);
      con.setUseCaches(false);
      con.setAllowUserInteraction(false);
      con.setRequestProperty("Accept-Encoding", "gzip");
      con.setDoInput(true);
      con.setRequestMethod(method);
      
      if (sendUserAgent)
      {
         String userAgent = UserAgentHelper.getUserAgent(ApplicationContextProvider.getContext());
         if (userAgent != null && userAgent.length() > 0)
         {
            con.setRequestProperty("User-Agent", userAgent);
         }
      }
      
      return con;
   }
      
   /**
    * Writes the JSON as gzip-compressed UTF-8 and closes the stream, which completes the gzip
    * trailer; the returned connection is still open, and the caller must read the code and
    * disconnect it.
    */
   public final HttpURLConnection postJson(URL url, JSONObject value) throws IOException
   {
      String json = value.toString();
      
      HttpURLConnection con = openConnection(url, "POST");
      con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
      con.setRequestProperty("Content-Encoding", "gzip");
      con.setDoOutput(true);
      
      GZIPOutputStream gzip = new GZIPOutputStream(con.getOutputStream());
      OutputStream os = new BufferedOutputStream(gzip);
      os.write(json.getBytes("UTF-8"));
      os.flush();
      os.close();
      
      return con;
   }
   
   public final void setMaxAttempts(int value)
   {
      // Values below 1 are clamped to 1, so setMaxAttempts(0) still allows the first try.
      this.maxAttempts = Math.max(1, value);
   }    
      
   public final void setCallback(Callback callback)
   {
      this.callback = callback;
   }
   
   protected void retryOrFinish(boolean alwaysRetry)
   {
      try
      {
         // With maxAttempts 10, after the tenth schedule attempts is 10, so no further try is made
         // and the callback runs instead.
         if (attempts < maxAttempts)
         {
            int ms = RetryBackoff.backoffMillis(attempts, alwaysRetry);
            SdkLog.info("Request sleeps " + ms + "ms before #" + (attempts + 1) + " try: " + this.describe());
            // The sleep runs on the executor thread that ran the failed request; if it is
            // interrupted, the catch below drops the request without rescheduling or calling back.
            Thread.sleep(ms);
            schedule();
         }
         else
         {
            // The callback fires only after attempts run out; a successful send returns from run
            // without calling it.
            if (callback != null) callback.onComplete(this);
         }
      }
      catch (InterruptedException e){}
   }
   
   protected String describe()
   {
      return this.getName();
   }
   
   public final int getAttempts()
   {
      return attempts;
   }
   
   public final boolean isCanceled()
   {
      synchronized (this)
      {
         return canceled;   
      }
   }
   
   public enum Priority
   {
      LOW,
      DEFAULT,
      HIGH;
      
      public static Priority[] copyValues(){ return values().clone(); }
   }
   
   public final void schedule()
   {  
      // Incremented before submission, so attempts equals the number of tries started, this one
      // included.
      attempts++;
      ExecutorService executor = PriorityExecutorPool.getInstance().getExecutor(getExecutorPriority());
      try
      {
         executor.execute(this);
      }
      catch (RejectedExecutionException ex)
      {
         // If the pooled executor rejects the task, a one-off single-thread executor runs it;
         // shutdown lets that task finish before the thread ends.
         ExecutorService rescheduledExecutor = Executors.newSingleThreadExecutor();
         rescheduledExecutor.execute(this);
         rescheduledExecutor.shutdown();
      }
   }
   
   @Override
   public void run()
   {
      String error = null;
      boolean alwaysRetry = false;
      
      if (!isCanceled())
      {
         try
         {
            SdkLog.info("LaunchRequest : " + describe());
            if (sendUserAgent)
            {
               waitForDeviceId();
            }
            // Returning after a successful send skips retryOrFinish and the callback; any
            // exception falls to the handlers below.
            sendRequest();
            SdkLog.info(!isCanceled() ? "Request Ok : " + describe() : "Request Canceled : " + describe());
            return;
         }
         catch (ServerErrorException e)
         {
            error = "ServerException : " + describe() + " - " + e.getMessage();
            alwaysRetry = true;
         }
         catch (ClientErrorException e)
         {
            error = "Unhandled client error : " + describe() + " - " + e.getMessage();
         }
         catch (EmptyResponseException e)
         {
            error = "Unhandled error: Empty response received from server.";
            alwaysRetry = true;
         }
         catch (ParseException e)
         {
            error = "Unhandled error: Cannot parse response received from server.";
            alwaysRetry = true;
         }
         catch (UnknownHostException e)
         {
            error = "No network available (UnknownHostException) : " + describe();
         }
         catch (ConnectException e)
         {
            error = "No network available (ConnectException) : " + describe();
         }
         catch (SocketTimeoutException e)
         {
            error = "No network available (SocketTimeoutException) : " + describe();
         }
         catch (SSLHandshakeException e)
         {
            // Handshake failures are only logged, then retried with the normal delay like other
            // I/O failures.
            SdkLog.info("Error with HTTPS, fallback to HTTP: " + describe());
         }
         catch (IOException e)
         {
            SdkLog.error("IOException in Request : " + describe(), e);
         }
         catch (Throwable e)
         {
            // Only throwables not matched above reach onError, which subclasses can override to
            // report them.
            onError(e);
            SdkLog.error("Throwable thrown in Request : " + describe(), e);
         }
         
         if (error != null) SdkLog.error(error);
      
         // A request canceled during the send is neither retried nor reported to its callback.
         if (!isCanceled())
         {
            retryOrFinish(alwaysRetry);
         }
         else
         {
            SdkLog.info("Request canceled before #" + (attempts + 1) + " try: " + describe());
         }
      }
      else
      {
         SdkLog.info("Request Canceled : " + describe());
      }
   }

   /**
    * Called by retryOrFinish when a request has used up its attempts.
    */
   public interface Callback
   {
      void onComplete(NetworkRequest request);
   }
   
   
}
