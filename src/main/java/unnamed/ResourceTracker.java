/*
 * Tracks the load state of resources keyed by URL and reports whether all of them are loaded.
 * addResource maps a text label to a State and records it under the map's lock; isAllLoaded checks
 * every entry under the same lock. A later report for the same URL overwrites the earlier state.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@SuppressLint("NewApi")
public final class ResourceTracker
{
   private Map<String, State> states = new HashMap<String, State>();
   
   private String summarize()
   {
      int count = 0;
      int newcount = 0;
      int errorcount = 0;
      for(String resourceUrl: states.keySet())
      {
         switch(states.get(resourceUrl))
         {
         case LOADED:
            ++count;
            break;

         case ERROR:
            ++errorcount;
            break;

         case LOADING:
            ++newcount;
            break;
         }
      }
      // Shows the loaded count over the total tracked; 3 loaded, 1 loading and 1 error give
      // resources=[3/5] inError=[1].
      return String.format(Locale.US, "resources=[%d/%d] inError=[%d]",
            count, count + newcount + errorcount, 
            errorcount);
   }
   
   public final void addResource(String state, String resourceUrl)
   {
      // Accepted labels are new, loaded and error; any other label yields null.
      State state2 = State.fromLabel(state);
      synchronized(states)
      {
         states.put(resourceUrl, state2);
         Object[] summaryArgs = {summarize(), state2.name(), resourceUrl.toString()};
      }
   }
   
   public final boolean isAllLoaded(boolean printSummary)
   {
      synchronized(states)
      {
         // An empty tracker counts as not loaded.
         if (states.size() == 0) return false;
         
         for(String resourceUrl: states.keySet())
         {
            if (states.get(resourceUrl) != State.LOADED)
            {
               if (printSummary) summarize();
               return false;
            }
         }
         return true;   
      }
   }
   
   public enum State
   {
      LOADING("new"),
      LOADED("loaded"),
      ERROR("error");
      
      private String label;
      State(String label)
      {
         this.label = label;
      }
      
      /**
       * Linear search over the labels; the comparison is exact and case-sensitive.
       */
      public static State fromLabel(String label)
      {
         for(State s: State.copyValues())
            if (s.label.equals(label)) return s;
         return null;
      }
      
      public static State[] copyValues(){ return values().clone(); }
   }
}
