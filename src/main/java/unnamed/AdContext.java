package unnamed;

public final class AdContext
{
   public AdUnitConfig adConfig;
   public MaritalStatus placement; 
   public Double latitude;
   public Double longitude;
   public Integer zoneId;

   /**
    * Captures the manager's callback at construction; it stays null when UserInfoHolder has no manager
    * yet.
    */
   public static final class Builder
   {
      public UserInfo cacheState = null;
      public Builder()
      {
         UserInfoHolder adManager = UserInfoHolder.getInstance();
         if (adManager.hasManager())
         {
            cacheState = adManager.getManager();
         }
      }
   }
}
