/*
 * Consent answers, each tied to the matching ConsentReport.Decision.Answer so callers can convert
 * by reading mappedAnswer.
 */
package unnamed;

public enum ConsentAnswer {
   FULL_APPROVAL(ConsentReport.Decision.Answer.FULL_APPROVAL),
   PARTIAL_APPROVAL(ConsentReport.Decision.Answer.PARTIAL_APPROVAL),
   REFUSAL(ConsentReport.Decision.Answer.REFUSAL),
   NO_ANSWER(ConsentReport.Decision.Answer.NO_ANSWER);

   public final ConsentReport.Decision.Answer mappedAnswer;

   ConsentAnswer(ConsentReport.Decision.Answer mappedAnswer) {
      this.mappedAnswer = mappedAnswer;
   }
}
