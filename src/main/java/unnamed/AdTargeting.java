/*
 * Holds optional targeting values as public boxed fields, where null means unset.
 */
package unnamed;

public final class AdTargeting
{
   public AdUnitConfig adConfig;
   public MaritalStatus maritalStatus; 
   public Double latitude;
   public Double longitude;
   public Integer zoneId;

   /**
    * Captures the user info at construction; it stays null when UserInfoHolder has no user info
    * yet.
    */
   public static final class Builder
   {
      /**
       * Reads the singleton once in the constructor, so later changes to the holder do not reach
       * this builder.
       */
      public UserInfo userInfo = null;
      public Builder()
      {
         UserInfoHolder userInfoHolder = UserInfoHolder.getInstance();
         if (userInfoHolder.hasUserInfo())
         {
            userInfo = userInfoHolder.getUserInfo();
         }
      }
   }
}
