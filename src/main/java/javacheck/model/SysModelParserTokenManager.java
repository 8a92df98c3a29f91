/*
 * Splits a character stream into tokens for a parser, one token per getNextToken call. That method
 * reads the first character, then jjMoveStringLiteralDfa0_0 and its numbered successors walk the
 * literal words one character per method, carrying a bit set of the kinds still possible. When
 * that walk breaks off, jjStartNfa_0 hands the text read so far to the state machine in
 * jjMoveNfa_0, which also recognises identifiers and the other non-literal kinds. getNextToken
 * keeps stepping that machine until no state is alive, keeps the longest match, pushes back any
 * extra characters, and returns the token or drops it and starts again. Every step reads and
 * writes shared fields (curChar, curPos, jjmatchedPos, matchedToken, the state arrays), so each
 * call depends on the state the previous steps left behind.
 */
package javacheck.model;

import java.io.IOException;

public class SysModelParserTokenManager implements SysModelParserConstants
{
protected static final String jjadd_escapes(String str) {
      String retval = "";
      char ch;
      int i;

      for (i = 0; i < str.length(); i++) {
        switch (str.charAt(i))
        {
           // A NUL character adds nothing to the result, so it disappears from the message.
           case 0 :
              continue;
           case 0x8 :
              retval += "\\b";
              continue;
           case 0x9 :
              retval += "\\t";
              continue;
           case 0xa :
              retval += "\\n";
              continue;
           case 0xc :
              retval += "\\f";
              continue;
           case 0xd :
              retval += "\\r";
              continue;
           case 0x22 :
              retval += "\\\"";
              continue;
           case 0x27 :
              retval += "\\\'";
              continue;
           case 0x5c :
              retval += "\\\\";
              continue;
           default :
              // The assignment inside the test captures the character for both branches.
              if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e) {
                 String s = "0000" + Integer.toString(ch, 16);

                 retval += "\\u" + s.substring(s.length() - 4, s.length());
              } else {
                 retval += ch;
              }
              continue;
        }
      }

      return retval;
}

/**
 * Bit tables for characters 128–255 in jjMoveNfa_0, indexed by (curChar & 0xff) >> 6. Codes
 * 128–255 only reach words 2 and 3. jjbitVec0 has all bits set there, so states 1 and 6 accept
 * every such character. jjbitVec1 has word 2 at zero, so codes 128–191 never extend state 11, and
 * word 3 decides codes 192–255.
 */
static final long[] jjbitVec0 = {1L, 0L, -1L, -1L};
static final long[] jjbitVec1 = {1L, 0L, 0L, -36028797027352577L};
/**
 * jjnewActive_00 and jjoldActive_00 hold the literal kinds still consistent with the characters
 * read, with bit n standing for kind n of jjstrLiteralImages. The numbered DFA methods alternate,
 * each reading one field and writing the narrowed set into the other. For example, 'c' sets bits 6
 * and 18, which are "class" and "caveat".
 */
long jjnewActive_00;
long jjoldActive_00;

/**
 * Advances every live state by one character, curChar. It reads the jjnewStateCnt entries of
 * states, writes their successors into toStates, and leaves the new count in jjnewStateCnt. A
 * state that can accept lowers jjcurKind to its kind, but only when that kind is smaller than the
 * current value, so the smallest kind accepted in a round wins. Callers turn jjcurKind into
 * matchedToken.kind and then reset it to Integer.MAX_VALUE.
 */
private final void jjMoveNfa_0(int[] states, int[] toStates)
{
   // Codes 0–63 test against a one-bit mask directly. Each of the three branches starts a new
   // round, so jjrounds entries left by earlier rounds no longer count as visited.
   if (this.curChar < 64)
   {
      int remaining = this.jjnewStateCnt;
      this.jjnewStateCnt = 0;
      this.jjround++;
      // For a space (code 32), l is 1L << 32, which matches the 0x100000200L mask used by states
      // 12–14.
      long l = 1L << this.curChar;

      // The states are walked from the last entry to the first. A "continue" skips the successor
      // queueing below, while a "break" out of the switch queues the jjnextStates list chosen by
      // the case.
      do
      {
         remaining--;
         switch (states[remaining])
         {
            // State 0 is entered only from the start table on code 35, and it moves into the run
            // made of states 1, 2 and 4.
            case 0 :
               if ((0x800000000L & l) != 0L)
               {
                  jjnextStates = jjstates1;
                  break;
               }
               continue;
            case 1 :
               // State 1 loops on any code below 64 except 10 and 13, and each time it also
               // re-queues states 2 and 4, which watch for the run's end.
               if ((~0x2400L & l) != 0L)
               {
                  jjnextStates = jjstates1;
                  break;
               }
               continue;
            // State 2 accepts kind 1 when the run ends with code 10 or 13.
            case 2 :
               if ((0x2400L & l) != 0L && this.jjcurKind > 1)
                  this.jjcurKind = 1;
               continue;
            case 3 :
               if ((0x400L & l) != 0L && this.jjcurKind > 1)
                  this.jjcurKind = 1;
               continue;
            // State 4 sees code 13 and passes to state 3, which accepts code 10, so a 13-10 pair
            // also ends a kind-1 match one character later.
            case 4 :
               if ((0x2000L & l) != 0L)
                  toStates[this.jjnewStateCnt++] = 3;
               continue;
            // States 5, 6 and 7 form kind 2: code 34 opens it, state 6 loops on any code except
            // 34, and state 7 closes on code 34.
            case 5 :
               if ((0x400000000L & l) != 0L)
               {
                  jjnextStates = jjstates2;
                  break;
               }
               continue;
            case 6 :
               if ((~0x400000000L & l) != 0L)
               {
                  jjnextStates = jjstates2;
                  break;
               }
               continue;
            case 7 :
               if ((0x400000000L & l) != 0L && this.jjcurKind > 2)
                  this.jjcurKind = 2;
               continue;
            // States 8, 9 and 10 give kind 4 on a single 10 or 13, or on 13 followed by 10,
            // mirroring states 2–4.
            case 8 :
               if ((0x2400L & l) != 0L && this.jjcurKind > 4)
                  this.jjcurKind = 4;
               continue;
            case 9 :
               if ((0x400L & l) != 0L && this.jjcurKind > 4)
                  this.jjcurKind = 4;
               continue;
            case 10 :
               if ((0x2000L & l) != 0L)
                  toStates[this.jjnewStateCnt++] = 9;
               continue;
            // State 11 is the kind-31 state that both the literal walk and the start table use. It
            // re-queues itself directly, so a run of matching characters keeps kind 31 alive one
            // character at a time.
            case 11 :
               if ((0x5bffc31000000000L & l) != 0L)
               {
                  if (this.jjcurKind > 31)
                     this.jjcurKind = 31;
                  toStates[this.jjnewStateCnt++] = 11;
               }
               continue;
            // States 12–14 accept runs of codes 9 and 32 as kind 3. States 12 and 14 also queue
            // states 8 and 10, so such a run can be followed by a kind-4 line end within the same
            // match.
            case 12 :
               if ((0x100000200L & l) != 0L)
               {
                  if (this.jjcurKind > 3)
                     this.jjcurKind = 3;
                  jjnextStates = jjstates7;
                  break;
               }
               continue;
            case 13 :
               if ((0x100000200L & l) != 0L)
               {
                  if (this.jjcurKind > 3)
                     this.jjcurKind = 3;
                  jjnextStates = jjstates5;
                  break;
               }
               continue;
            case 14 :
               if ((0x100000200L & l) != 0L)
               {
                  jjnextStates = jjstates6;
                  break;
               }
               continue;
            // States with no transition for this character range simply die.
            default : continue;
         }

         // Queue the follow-up states not yet visited in this round.
         int next = jjnextStates.length;
         do
         {
            // jjrounds records the round in which a state was last queued, so a state reached from
            // two places in one round is added only once.
            int state = jjnextStates[--next];
            if (this.jjrounds[state] != this.jjround)
            {
               this.jjrounds[state] = this.jjround;
               toStates[this.jjnewStateCnt++] = state;
            }
         } while (next != 0);
      } while (remaining != 0);
      return;
   }
   // Codes 64–127 use bit (curChar & 077), so 'a' (97) tests bit 33. Here the successors are
   // written directly rather than through jjnextStates.
   if (this.curChar < 128)
   {
      int remaining = this.jjnewStateCnt;
      this.jjnewStateCnt = 0;
      this.jjround++;
      long l = 1L << (this.curChar & 077);

      do
      {
         remaining--;
         switch (states[remaining])
         {
            // Within codes 64–127, states 1 and 6 accept every character, so only codes below 64
            // can end those runs.
            case 1 :
               toStates[this.jjnewStateCnt] = 1;
               toStates[this.jjnewStateCnt + 1] = 2;
               toStates[this.jjnewStateCnt + 2] = 4;
               this.jjnewStateCnt += 3;
               break;
            case 6 :
               toStates[this.jjnewStateCnt] = 6;
               toStates[this.jjnewStateCnt + 1] = 7;
               this.jjnewStateCnt += 2;
               break;
            case 11 :
               if ((0x7fffffe8ffffffeL & l) != 0L)
               {
                  if (this.jjcurKind > 31)
                     this.jjcurKind = 31;
                  toStates[this.jjnewStateCnt++] = 11;
               }
               break;
            default : break;
         }
      } while (remaining != 0);
      return;
   }
   // Codes 128 and above use a word index and a bit from jjbitVec0 or jjbitVec1. For 233 the word
   // is (233 & 0xff) >> 6 = 3 and the bit is 233 & 63 = 41.
   int remaining = this.jjnewStateCnt;
   this.jjnewStateCnt = 0;
   this.jjround++;
   int word = (this.curChar & 0xff) >> 6;
   long l2 = 1L << (this.curChar & 077);

   do
   {
      remaining--;
      switch (states[remaining])
      {
         case 1 :
            // Only characters whose high byte is 0, codes up to 255, are tested. Anything above
            // 255 kills the state.
            switch (this.curChar >> 8)
            {
               case 0 :
                  if ((jjbitVec0[word] & l2) == 0L)
                     continue;
                  toStates[this.jjnewStateCnt] = 1;
                  toStates[this.jjnewStateCnt + 1] = 2;
                  toStates[this.jjnewStateCnt + 2] = 4;
                  this.jjnewStateCnt += 3;
                  continue;
               default : continue;
            }
         case 6 :
            switch (this.curChar >> 8)
            {
               case 0 :
                  if ((jjbitVec0[word] & l2) == 0L)
                     continue;
                  toStates[this.jjnewStateCnt] = 6;
                  toStates[this.jjnewStateCnt + 1] = 7;
                  this.jjnewStateCnt += 2;
                  continue;
               default : continue;
            }
         case 11 :
            switch (this.curChar >> 8)
            {
               case 0 :
                  if ((jjbitVec1[word] & l2) == 0L)
                     continue;
                  if (this.jjcurKind > 31)
                     this.jjcurKind = 31;
                  toStates[this.jjnewStateCnt++] = 11;
                  continue;
               default : continue;
            }
         default : break;
      }
   } while (remaining != 0);
}

/**
 * Decides what happens when the literal walk fails after matching index pos with active0 as the
 * surviving kinds. If any survivor's prefix can also be a kind-31 word, it returns the start set
 * {11} so the state machine can continue. Otherwise it returns null. At indices where no literal
 * has ended, it also records kind 31 with jjmatchedPos = pos. Its callers in the DFA methods'
 * catch blocks discard the result and keep only this side effect.
 */
int[] StopStringLiteralDfa_0(int pos, long active0)
{
   switch (pos)
   {
      case 0:
         // At indices 0–3 the mask covers every literal kind from 5 to 30 except 13 and 14, the
         // two single-character ones, so any surviving word prefix counts as kind 31.
         if ((active0 & 0x7fff9fe0L) != 0L)
         {
            this.matchedToken.kind = 31;
            return jjstates4;
         }
         return null;
      case 1:
         if ((active0 & 0x7fff9fe0L) != 0L)
         {
            // The guard skips overwriting when jjmatchedPos already equals pos, which happens when
            // a literal ended exactly at pos. In that case the literal's kind stands over kind 31
            // of the same length.
            if (this.jjmatchedPos != 1)
            {
               this.matchedToken.kind = 31;
               this.jjmatchedPos = 1;
            }
            return jjstates4;
         }
         return null;
      case 2:
         if ((active0 & 0x7fff9fe0L) != 0L)
         {
            if (this.jjmatchedPos != 2)
            {
               this.matchedToken.kind = 31;
               this.jjmatchedPos = 2;
            }
            return jjstates4;
         }
         return null;
      case 3:
         if ((active0 & 0x7fff9fe0L) != 0L)
         {
            if (this.jjmatchedPos != 3)
            {
               this.matchedToken.kind = 31;
               this.jjmatchedPos = 3;
            }
            return jjstates4;
         }
         return null;
      // From index 4 on, the first mask lists the literals that end at this index. For those, only
      // the start set is returned and the kind the DFA already stored stays in place.
      case 4:
         if ((active0 & 0x5010140L) != 0L)
            return jjstates4;
         if ((active0 & 0x7afe9ea0L) != 0L)
         {
            if (this.jjmatchedPos != 4)
            {
               this.matchedToken.kind = 31;
               this.jjmatchedPos = 4;
            }
            return jjstates4;
         }
         return null;
      case 5:
         if ((active0 & 0x5a621e00L) != 0L)
         {
            if (this.jjmatchedPos != 5)
            {
               this.matchedToken.kind = 31;
               this.jjmatchedPos = 5;
            }
            return jjstates4;
         }
         if ((active0 & 0x209c80a0L) != 0L)
            return jjstates4;
         return null;
      case 6:
         if ((active0 & 0x220a00L) != 0L)
            return jjstates4;
         if ((active0 & 0x5a401400L) != 0L)
         {
            if (this.jjmatchedPos != 6)
            {
               this.matchedToken.kind = 31;
               this.jjmatchedPos = 6;
            }
            return jjstates4;
         }
         return null;
      case 7:
         if ((active0 & 0x48000000L) != 0L)
            return jjstates4;
         if ((active0 & 0x12401400L) != 0L)
         {
            if (this.jjmatchedPos != 7)
            {
               this.matchedToken.kind = 31;
               this.jjmatchedPos = 7;
            }
            return jjstates4;
         }
         return null;
      case 8:
         if ((active0 & 0x2001000L) != 0L)
         {
            if (this.jjmatchedPos != 8)
            {
               this.matchedToken.kind = 31;
               this.jjmatchedPos = 8;
            }
            return jjstates4;
         }
         if ((active0 & 0x10400400L) != 0L)
            return jjstates4;
         return null;
      case 9:
         if ((active0 & 0x2001000L) != 0L)
         {
            if (this.jjmatchedPos != 9)
            {
               this.matchedToken.kind = 31;
               this.jjmatchedPos = 9;
            }
            return jjstates4;
         }
         return null;
      case 10:
         if ((active0 & 0x2001000L) != 0L)
         {
            if (this.jjmatchedPos != 10)
            {
               this.matchedToken.kind = 31;
               this.jjmatchedPos = 10;
            }
            return jjstates4;
         }
         return null;
      case 11:
         // Both literals still alive at index 11 are twelve characters long and end here, so no
         // kind-31 fallback is written.
         if ((active0 & 0x2001000L) != 0L)
            return jjstates4;
         return null;
      default :
         return null;
   }
}
/**
 * Runs after the literal walk fails on curChar, which sits at index pos + 1. It seeds state 11
 * from StopStringLiteralDfa_0 and steps the state machine once on that character into jjstateSet2.
 * getNextToken then keeps stepping if jjnewStateCnt is non-zero.
 */
void jjStartNfa_0(int pos, long active0)
{
   if ((jjstartStateSet = StopStringLiteralDfa_0(pos, active0)) != null)
   {
      this.jjnewStateCnt = jjstartStateSet.length;
      jjMoveNfa_0(jjstartStateSet, jjstateSet2);
      // A kind set here means curChar itself extends the match, so the longest match now ends at
      // pos + 1. For "cx", kind 31 covers both characters and jjmatchedPos becomes 1.
      if (this.jjcurKind != 0x7fffffff)
      {
         this.matchedToken.kind = this.jjcurKind;
         this.jjmatchedPos = pos + 1;
         this.jjcurKind = 0x7fffffff;
      }
   }
}
/**
 * Handles the first character of a token. Codes 44 and 58 are complete tokens on their own. A
 * letter that begins some literal stores that literal's kind bits and moves on to the next
 * character. Every other character goes straight to the state machine.
 */
private final void jjMoveStringLiteralDfa0_0() throws IOException
{
   switch(this.curChar)
   {
      // A one-character literal sets curPos to 1 and returns without running the state machine, so
      // it can never grow into a longer match.
      case 44:
      {
         this.matchedToken.kind = 13;
         this.curPos = 1; return;
      }
      case 58:
      {
         this.matchedToken.kind = 14;
         this.curPos = 1; return;
      }
      // The mask lists every literal starting with this letter. For 'p', 0x700200 holds bits 9,
      // 20, 21 and 22, which are package, public, private and protected.
      case 97:
      {
         jjoldActive_00 = 0x40080000L;
         break;
      }
      case 99:
      {
         jjoldActive_00 = 0x40040L;
         break;
      }
      case 100:
      {
         jjoldActive_00 = 0x1000L;
         break;
      }
      case 101:
      {
         jjoldActive_00 = 0x10000L;
         break;
      }
      case 102:
      {
         jjoldActive_00 = 0x1000100L;
         break;
      }
      case 105:
      {
         jjoldActive_00 = 0x8400L;
         break;
      }
      case 109:
      {
         jjoldActive_00 = 0x80L;
         break;
      }
      case 110:
      {
         jjoldActive_00 = 0x20000000L;
         break;
      }
      case 112:
      {
         jjoldActive_00 = 0x700200L;
         break;
      }
      case 115:
      {
         jjoldActive_00 = 0x6800820L;
         break;
      }
      case 116:
      {
         jjoldActive_00 = 0x10000000L;
         break;
      }
      case 118:
      {
         jjoldActive_00 = 0x8000000L;
         break;
      }
      case 119:
      {
         jjoldActive_00 = 0x20000L;
         break;
      }
      // A character that starts no literal is consumed here (curPos 1) and matched through the
      // state machine's start states.
      default :
         this.curPos = 1;
         if (this.curChar < 128)
         {
            // A character with no start-table entry ends the call before the state machine runs,
            // so no kind is recorded for it.
            if ((jjstartStateSet = jjinitStates_0[this.curChar]) == null)
               return;
            jjstartStateSet = jjallInitStates_0;
         }
         else
            jjstartStateSet = jjallInitStates_0;  // codes 128 to 255 may start an ID or a STRING
         this.jjnewStateCnt = jjstartStateSet.length;
         jjMoveNfa_0(jjstartStateSet, jjstateSet2);
         if (this.jjcurKind != 0x7fffffff)
         {
            this.matchedToken.kind = this.jjcurKind;
            this.jjcurKind = 0x7fffffff;
         }
         return;
   }
   // The stored kind bits are handed on to the next method. If input ends here, the discarded
   // StopStringLiteralDfa_0 call still records kind 31 for a one-letter word, which getNextToken's
   // catch then returns.
   try { this.curChar = this.input_stream.readChar(); }
   catch(java.io.IOException e) { StopStringLiteralDfa_0(0, jjoldActive_00);
      this.curPos = 1;
      throw e;
   }
   jjMoveStringLiteralDfa1_0();
}
/**
 * Tests the second character (index 1). A letter that keeps some literal alive narrows the bits
 * and reads on. Any other character hands index 0's bits to jjStartNfa_0 and returns with curPos
 * 2. For "cl", ('c' bits 6|18) & 0x40 leaves bit 6, "class".
 */
private final void jjMoveStringLiteralDfa1_0() throws IOException
{
   switch(this.curChar)
   {
      case 97:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x20060200L) != 0L)
            break;
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2; return;
      }
      case 98:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x40000000L) != 0L)
            break;
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2; return;
      }
      case 100:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x80000L) != 0L)
            break;
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2; return;
      }
      case 101:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x880L) != 0L)
            break;
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2; return;
      }
      case 105:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x1000100L) != 0L)
            break;
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2; return;
      }
      case 108:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x40L) != 0L)
            break;
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2; return;
      }
      case 109:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x8000L) != 0L)
            break;
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2; return;
      }
      case 110:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x400L) != 0L)
            break;
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2; return;
      }
      case 111:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x8001000L) != 0L)
            break;
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2; return;
      }
      case 114:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x10610000L) != 0L)
            break;
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2; return;
      }
      case 116:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x800000L) != 0L)
            break;
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2; return;
      }
      case 117:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x4100000L) != 0L)
            break;
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2; return;
      }
      case 121:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x2000020L) != 0L)
            break;
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2; return;
      }
      // A character outside every literal's second position ends the walk, and the state machine
      // decides whether the prefix plus this character forms kind 31.
      default :
         jjStartNfa_0(0, jjoldActive_00);
         this.curPos = 2;
         return;
   }
   // Same pattern at each step: read the next character, or on end of input record any kind-31
   // fallback for the prefix, set curPos to the count read and rethrow.
   try { this.curChar = this.input_stream.readChar(); }
   catch(java.io.IOException e) { StopStringLiteralDfa_0(1, this.jjnewActive_00);
      this.curPos = 2;
      throw e;
   }
   jjMoveStringLiteralDfa2_0();
}
/**
 * Third character (index 2). This method reads jjnewActive_00 and writes jjoldActive_00, the
 * reverse of the previous method, so each step always narrows the set the prior step produced.
 */
private final void jjMoveStringLiteralDfa2_0() throws IOException
{
   switch(this.curChar)
   {
      case 97:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0x10800040L) != 0L)
            break;
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3; return;
      }
      case 98:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0x100000L) != 0L)
            break;
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3; return;
      }
      case 99:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0xa00L) != 0L)
            break;
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3; return;
      }
      case 101:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0x100L) != 0L)
            break;
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3; return;
      }
      case 105:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0x200000L) != 0L)
            break;
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3; return;
      }
      case 108:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0x8000000L) != 0L)
            break;
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3; return;
      }
      case 110:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0x3001000L) != 0L)
            break;
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3; return;
      }
      case 111:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0x400000L) != 0L)
            break;
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3; return;
      }
      case 112:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0x4008000L) != 0L)
            break;
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3; return;
      }
      case 114:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0x30000L) != 0L)
            break;
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3; return;
      }
      case 115:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0x40000020L) != 0L)
            break;
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3; return;
      }
      case 116:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0x20000480L) != 0L)
            break;
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3; return;
      }
      case 118:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0xc0000L) != 0L)
            break;
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3; return;
      }
      default :
         jjStartNfa_0(1, this.jjnewActive_00);
         this.curPos = 3;
         return;
   }
   try { this.curChar = this.input_stream.readChar(); }
   catch(java.io.IOException e) { StopStringLiteralDfa_0(2, jjoldActive_00);
      this.curPos = 3;
      throw e;
   }
   jjMoveStringLiteralDfa3_0();
}
/**
 * Fourth character (index 3). Along "class", 's' keeps bit 6 because 0x40 is part of 0x40c01020.
 */
private final void jjMoveStringLiteralDfa3_0() throws IOException
{
   switch(this.curChar)
   {
      case 97:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x9000000L) != 0L)
            break;
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4; return;
      }
      case 99:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x2000000L) != 0L)
            break;
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4; return;
      }
      case 101:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x4040400L) != 0L)
            break;
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4; return;
      }
      case 104:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x80L) != 0L)
            break;
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4; return;
      }
      case 105:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x20080000L) != 0L)
            break;
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4; return;
      }
      case 107:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x200L) != 0L)
            break;
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4; return;
      }
      case 108:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x100100L) != 0L)
            break;
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4; return;
      }
      case 110:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x10020000L) != 0L)
            break;
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4; return;
      }
      case 111:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x10000L) != 0L)
            break;
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4; return;
      }
      case 115:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x40L) != 0L)
            break;
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4; return;
      }
      case 116:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x40c01020L) != 0L)
            break;
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4; return;
      }
      case 117:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x8800L) != 0L)
            break;
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4; return;
      }
      case 118:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x200000L) != 0L)
            break;
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4; return;
      }
      default :
         jjStartNfa_0(2, jjoldActive_00);
         this.curPos = 4;
         return;
   }
   try { this.curChar = this.input_stream.readChar(); }
   catch(java.io.IOException e) { StopStringLiteralDfa_0(3, this.jjnewActive_00);
      this.curPos = 4;
      throw e;
   }
   jjMoveStringLiteralDfa4_0();
}
/**
 * Fifth character (index 4), the first position where five-letter literals end. A plain "break"
 * leaves only the switch and runs the match-completion code below, inside the labelled block.
 * "break advance" skips that code and reads another character for the next method.
 */
private final void jjMoveStringLiteralDfa4_0() throws IOException
{
   advance:
   {
      switch(this.curChar)
      {
         case 79:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x1000L) != 0L)
               break advance;
            jjStartNfa_0(3, this.jjnewActive_00);
            this.curPos = 5; return;
         }
         case 97:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x240200L) != 0L)
               break advance;
            jjStartNfa_0(3, this.jjnewActive_00);
            this.curPos = 5; return;
         }
         case 99:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x80000L) != 0L)
               break advance;
            jjStartNfa_0(3, this.jjnewActive_00);
            this.curPos = 5; return;
         }
         // "field" ends here with 'd', so kind 8 is stored and the start set {11} is prepared in
         // case more letters follow.
         case 100:
         {
            if ((this.jjnewActive_00 & 0x100L) == 0L)
            {
               jjStartNfa_0(3, this.jjnewActive_00);
               this.curPos = 5; return;
            }
            this.matchedToken.kind = 8;
            jjstartStateSet = jjstates4;
            break;
         }
         case 101:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x400020L) != 0L)
               break advance;
            jjStartNfa_0(3, this.jjnewActive_00);
            this.curPos = 5; return;
         }
         case 104:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x2000000L) != 0L)
               break advance;
            jjStartNfa_0(3, this.jjnewActive_00);
            this.curPos = 5; return;
         }
         case 105:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x920000L) != 0L)
               break advance;
            jjStartNfa_0(3, this.jjnewActive_00);
            this.curPos = 5; return;
         }
         case 108:
         {
            if ((this.jjnewActive_00 & 0x1000000L) == 0L)
            {
               jjStartNfa_0(3, this.jjnewActive_00);
               this.curPos = 5; return;
            }
            this.matchedToken.kind = 24;
            jjstartStateSet = jjstates4;
            break;
         }
         case 111:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x80L) != 0L)
               break advance;
            jjStartNfa_0(3, this.jjnewActive_00);
            this.curPos = 5; return;
         }
         // Two five-letter literals can end with 'r' (bits 16 and 26), and they are checked before
         // the longer words sharing the prefix, which only continue if neither ended.
         case 114:
         {
            if ((this.jjnewActive_00 & 0x10000L) != 0L)
            {
               this.matchedToken.kind = 16;
               jjstartStateSet = jjstates4;
               break;
            }
            if ((this.jjnewActive_00 & 0x4000000L) != 0L)
            {
               this.matchedToken.kind = 26;
               jjstartStateSet = jjstates4;
               break;
            }
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x40008c00L) != 0L)
               break advance;
            jjStartNfa_0(3, this.jjnewActive_00);
            this.curPos = 5; return;
         }
         case 115:
         {
            if ((this.jjnewActive_00 & 0x40L) != 0L)
            {
               this.matchedToken.kind = 6;
               jjstartStateSet = jjstates4;
               break;
            }
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x10000000L) != 0L)
               break advance;
            jjStartNfa_0(3, this.jjnewActive_00);
            this.curPos = 5; return;
         }
         case 116:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x8000000L) != 0L)
               break advance;
            jjStartNfa_0(3, this.jjnewActive_00);
            this.curPos = 5; return;
         }
         case 118:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x20000000L) != 0L)
               break advance;
            jjStartNfa_0(3, this.jjnewActive_00);
            this.curPos = 5; return;
         }
         default :
            jjStartNfa_0(3, this.jjnewActive_00);
            this.curPos = 5;
            return;
      }
      // A keyword matched; the NFA may still extend it to an identifier.
      jjmatchedPos = 4;
      this.curPos = 5;
      // This read sits outside any try, so end of input propagates to getNextToken's catch, which
      // returns the literal already stored in matchedToken.
      this.curChar = this.input_stream.readChar();
      this.jjnewStateCnt = jjstartStateSet.length;
      jjMoveNfa_0(jjstartStateSet, jjstateSet2);
      if (this.jjcurKind != 0x7fffffff)
      {
         this.matchedToken.kind = this.jjcurKind;
         this.jjmatchedPos = 5;
         this.jjcurKind = 0x7fffffff;
      }
      // Six characters have now been consumed: five for the literal and one examined by the state
      // machine. If that character kept state 11 alive, getNextToken continues from jjstateSet2.
      this.curPos = 6;
      return;
   }
   try { this.curChar = this.input_stream.readChar(); }
   catch(java.io.IOException e) { StopStringLiteralDfa_0(4, jjoldActive_00);
      this.curPos = 5;
      throw e;
   }
   jjMoveStringLiteralDfa5_0();
}
/**
 * Sixth character (index 5). For "public", the 'p' bits narrow through 'u', 'b', 'l' and 'i' to
 * bit 20 alone, so 'c' here stores kind 20.
 */
private final void jjMoveStringLiteralDfa5_0() throws IOException
{
   advance:
   {
      switch(this.curChar)
      {
         case 97:
         {
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x40000000L) != 0L)
               break advance;
            jjStartNfa_0(4, jjoldActive_00);
            this.curPos = 6; return;
         }
         case 99:
         {
            if ((jjoldActive_00 & 0x100000L) != 0L)
            {
               this.matchedToken.kind = 20;
               jjstartStateSet = jjstates4;
               break;
            }
            if ((jjoldActive_00 & 0x800000L) != 0L)
            {
               this.matchedToken.kind = 23;
               jjstartStateSet = jjstates4;
               break;
            }
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x400000L) != 0L)
               break advance;
            jjStartNfa_0(4, jjoldActive_00);
            this.curPos = 6; return;
         }
         case 100:
         {
            if ((jjoldActive_00 & 0x80L) == 0L)
            {
               jjStartNfa_0(4, jjoldActive_00);
               this.curPos = 6; return;
            }
            this.matchedToken.kind = 7;
            jjstartStateSet = jjstates4;
            break;
         }
         case 101:
         {
            if ((jjoldActive_00 & 0x8000L) != 0L)
            {
               this.matchedToken.kind = 15;
               jjstartStateSet = jjstates4;
               break;
            }
            if ((jjoldActive_00 & 0x80000L) != 0L)
            {
               this.matchedToken.kind = 19;
               jjstartStateSet = jjstates4;
               break;
            }
            if ((jjoldActive_00 & 0x20000000L) != 0L)
            {
               this.matchedToken.kind = 29;
               jjstartStateSet = jjstates4;
               break;
            }
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x800L) != 0L)
               break advance;
            jjStartNfa_0(4, jjoldActive_00);
            this.curPos = 6; return;
         }
         case 102:
         {
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x400L) != 0L)
               break advance;
            jjStartNfa_0(4, jjoldActive_00);
            this.curPos = 6; return;
         }
         case 103:
         {
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x200L) != 0L)
               break advance;
            jjStartNfa_0(4, jjoldActive_00);
            this.curPos = 6; return;
         }
         case 105:
         {
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x18000000L) != 0L)
               break advance;
            jjStartNfa_0(4, jjoldActive_00);
            this.curPos = 6; return;
         }
         case 109:
         {
            if ((jjoldActive_00 & 0x20L) == 0L)
            {
               jjStartNfa_0(4, jjoldActive_00);
               this.curPos = 6; return;
            }
            this.matchedToken.kind = 5;
            jjstartStateSet = jjstates4;
            break;
         }
         case 110:
         {
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x20000L) != 0L)
               break advance;
            jjStartNfa_0(4, jjoldActive_00);
            this.curPos = 6; return;
         }
         case 114:
         {
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x2000000L) != 0L)
               break advance;
            jjStartNfa_0(4, jjoldActive_00);
            this.curPos = 6; return;
         }
         case 116:
         {
            if ((jjoldActive_00 & 0x40000L) != 0L)
            {
               this.matchedToken.kind = 18;
               jjstartStateSet = jjstates4;
               break;
            }
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x200000L) != 0L)
               break advance;
            jjStartNfa_0(4, jjoldActive_00);
            this.curPos = 6; return;
         }
         case 118:
         {
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x1000L) != 0L)
               break advance;
            jjStartNfa_0(4, jjoldActive_00);
            this.curPos = 6; return;
         }
         default :
            jjStartNfa_0(4, jjoldActive_00);
            this.curPos = 6;
            return;
      }
      // Same completion as after index 4, shifted by one: the literal ends at index 5 and the next
      // character is tried as a kind-31 extension.
      jjmatchedPos = 5;
      this.curPos = 6;
      this.curChar = this.input_stream.readChar();
      this.jjnewStateCnt = jjstartStateSet.length;
      jjMoveNfa_0(jjstartStateSet, jjstateSet2);
      if (this.jjcurKind != 0x7fffffff)
      {
         this.matchedToken.kind = this.jjcurKind;
         this.jjmatchedPos = 6;
         this.jjcurKind = 0x7fffffff;
      }
      this.curPos = 7;
      return;
   }
   try { this.curChar = this.input_stream.readChar(); }
   catch(java.io.IOException e) { StopStringLiteralDfa_0(5, this.jjnewActive_00);
      this.curPos = 6;
      throw e;
   }
   jjMoveStringLiteralDfa6_0();
}
/**
 * Seventh character (index 6), where seven-letter literals such as kinds 9, 11, 17 and 21 end.
 */
private final void jjMoveStringLiteralDfa6_0() throws IOException
{
   advance:
   {
      switch(this.curChar)
      {
         case 97:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x400L) != 0L)
               break advance;
            jjStartNfa_0(5, this.jjnewActive_00);
            this.curPos = 7; return;
         }
         case 99:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x40000000L) != 0L)
               break advance;
            jjStartNfa_0(5, this.jjnewActive_00);
            this.curPos = 7; return;
         }
         case 100:
         {
            if ((this.jjnewActive_00 & 0x800L) == 0L)
            {
               jjStartNfa_0(5, this.jjnewActive_00);
               this.curPos = 7; return;
            }
            this.matchedToken.kind = 11;
            jjstartStateSet = jjstates4;
            break;
         }
         case 101:
         {
            if ((this.jjnewActive_00 & 0x200L) != 0L)
            {
               this.matchedToken.kind = 9;
               jjstartStateSet = jjstates4;
               break;
            }
            if ((this.jjnewActive_00 & 0x200000L) != 0L)
            {
               this.matchedToken.kind = 21;
               jjstartStateSet = jjstates4;
               break;
            }
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x10001000L) != 0L)
               break advance;
            jjStartNfa_0(5, this.jjnewActive_00);
            this.curPos = 7; return;
         }
         case 103:
         {
            if ((this.jjnewActive_00 & 0x20000L) == 0L)
            {
               jjStartNfa_0(5, this.jjnewActive_00);
               this.curPos = 7; return;
            }
            this.matchedToken.kind = 17;
            jjstartStateSet = jjstates4;
            break;
         }
         case 108:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x8000000L) != 0L)
               break advance;
            jjStartNfa_0(5, this.jjnewActive_00);
            this.curPos = 7; return;
         }
         case 111:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x2000000L) != 0L)
               break advance;
            jjStartNfa_0(5, this.jjnewActive_00);
            this.curPos = 7; return;
         }
         case 116:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x400000L) != 0L)
               break advance;
            jjStartNfa_0(5, this.jjnewActive_00);
            this.curPos = 7; return;
         }
         default :
            jjStartNfa_0(5, this.jjnewActive_00);
            this.curPos = 7;
            return;
      }
      jjmatchedPos = 6;
      this.curPos = 7;
      this.curChar = this.input_stream.readChar();
      this.jjnewStateCnt = jjstartStateSet.length;
      jjMoveNfa_0(jjstartStateSet, jjstateSet2);
      if (this.jjcurKind != 0x7fffffff)
      {
         this.matchedToken.kind = this.jjcurKind;
         this.jjmatchedPos = 7;
         this.jjcurKind = 0x7fffffff;
      }
      this.curPos = 8;
      return;
   }
   try { this.curChar = this.input_stream.readChar(); }
   catch(java.io.IOException e) { StopStringLiteralDfa_0(6, jjoldActive_00);
      this.curPos = 7;
      throw e;
   }
   jjMoveStringLiteralDfa7_0();
}
/**
 * Eighth character (index 7). 'e' completes kind 27 and 't' completes kind 30. 'n', 'c' and 'r'
 * keep longer words alive.
 */
private final void jjMoveStringLiteralDfa7_0() throws IOException
{
   advance:
   {
      switch(this.curChar)
      {
         case 99:
         {
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x400L) != 0L)
               break advance;
            jjStartNfa_0(6, jjoldActive_00);
            this.curPos = 8; return;
         }
         case 101:
         {
            if ((jjoldActive_00 & 0x8000000L) != 0L)
            {
               this.matchedToken.kind = 27;
               jjstartStateSet = jjstates4;
               break;
            }
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x400000L) != 0L)
               break advance;
            jjStartNfa_0(6, jjoldActive_00);
            this.curPos = 8; return;
         }
         case 110:
         {
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x12000000L) != 0L)
               break advance;
            jjStartNfa_0(6, jjoldActive_00);
            this.curPos = 8; return;
         }
         case 114:
         {
            if ((this.jjnewActive_00 = jjoldActive_00 & 0x1000L) != 0L)
               break advance;
            jjStartNfa_0(6, jjoldActive_00);
            this.curPos = 8; return;
         }
         case 116:
         {
            if ((jjoldActive_00 & 0x40000000L) == 0L)
            {
               jjStartNfa_0(6, jjoldActive_00);
               this.curPos = 8; return;
            }
            this.matchedToken.kind = 30;
            jjstartStateSet = jjstates4;
            break;
         }
         default :
            jjStartNfa_0(6, jjoldActive_00);
            this.curPos = 8;
            return;
      }
      jjmatchedPos = 7;
      this.curPos = 8;
      this.curChar = this.input_stream.readChar();
      this.jjnewStateCnt = jjstartStateSet.length;
      jjMoveNfa_0(jjstartStateSet, jjstateSet2);
      if (this.jjcurKind != 0x7fffffff)
      {
         this.matchedToken.kind = this.jjcurKind;
         this.jjmatchedPos = 8;
         this.jjcurKind = 0x7fffffff;
      }
      this.curPos = 9;
      return;
   }
   try { this.curChar = this.input_stream.readChar(); }
   catch(java.io.IOException e) { StopStringLiteralDfa_0(7, this.jjnewActive_00);
      this.curPos = 8;
      throw e;
   }
   jjMoveStringLiteralDfa8_0();
}
/**
 * Ninth character (index 8). 'd', 'e' and 't' complete kinds 22, 10 and 28. Only bits 12 and 25
 * continue.
 */
private final void jjMoveStringLiteralDfa8_0() throws IOException
{
   advance:
   {
      switch(this.curChar)
      {
         case 100:
         {
            if ((this.jjnewActive_00 & 0x400000L) == 0L)
            {
               jjStartNfa_0(7, this.jjnewActive_00);
               this.curPos = 9; return;
            }
            this.matchedToken.kind = 22;
            jjstartStateSet = jjstates4;
            break;
         }
         case 101:
         {
            // No literal continues past this 'e', so when bit 10 is absent the walk falls back to
            // kind 31 for the prefix.
            if ((this.jjnewActive_00 & 0x400L) != 0L)
            {
               this.matchedToken.kind = 10;
               jjstartStateSet = jjstates4;
               break;
            }
            jjStartNfa_0(7, this.jjnewActive_00);
            this.curPos = 9; return;
         }
         case 105:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x2000000L) != 0L)
               break advance;
            jjStartNfa_0(7, this.jjnewActive_00);
            this.curPos = 9; return;
         }
         case 114:
         {
            if ((jjoldActive_00 = this.jjnewActive_00 & 0x1000L) != 0L)
               break advance;
            jjStartNfa_0(7, this.jjnewActive_00);
            this.curPos = 9; return;
         }
         case 116:
         {
            if ((this.jjnewActive_00 & 0x10000000L) == 0L)
            {
               jjStartNfa_0(7, this.jjnewActive_00);
               this.curPos = 9; return;
            }
            this.matchedToken.kind = 28;
            jjstartStateSet = jjstates4;
            break;
         }
         default :
            jjStartNfa_0(7, this.jjnewActive_00);
            this.curPos = 9;
            return;
      }
      jjmatchedPos = 8;
      this.curPos = 9;
      this.curChar = this.input_stream.readChar();
      this.jjnewStateCnt = jjstartStateSet.length;
      jjMoveNfa_0(jjstartStateSet, jjstateSet2);
      if (this.jjcurKind != 0x7fffffff)
      {
         this.matchedToken.kind = this.jjcurKind;
         this.jjmatchedPos = 9;
         this.jjcurKind = 0x7fffffff;
      }
      this.curPos = 10;
      return;
   }
   try { this.curChar = this.input_stream.readChar(); }
   catch(java.io.IOException e) { StopStringLiteralDfa_0(8, jjoldActive_00);
      this.curPos = 9;
      throw e;
   }
   jjMoveStringLiteralDfa9_0();
}
/**
 * Tenth character (index 9). Only the two twelve-character literals, kinds 12 and 25, can still be
 * alive, and each needs its own letter.
 */
private final void jjMoveStringLiteralDfa9_0() throws IOException
{
   switch(this.curChar)
   {
      case 105:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x1000L) != 0L)
            break;
         jjStartNfa_0(8, jjoldActive_00);
         this.curPos = 10; return;
      }
      case 122:
      {
         if ((this.jjnewActive_00 = jjoldActive_00 & 0x2000000L) != 0L)
            break;
         jjStartNfa_0(8, jjoldActive_00);
         this.curPos = 10; return;
      }
      default :
         jjStartNfa_0(8, jjoldActive_00);
         this.curPos = 10;
         return;
   }
   try { this.curChar = this.input_stream.readChar(); }
   catch(java.io.IOException e) { StopStringLiteralDfa_0(9, this.jjnewActive_00);
      this.curPos = 10;
      throw e;
   }
   jjMoveStringLiteralDfa10_0();
}
/**
 * Eleventh character (index 10), still narrowing between the same two literals.
 */
private final void jjMoveStringLiteralDfa10_0() throws IOException
{
   switch(this.curChar)
   {
      case 100:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0x1000L) != 0L)
            break;
         jjStartNfa_0(9, this.jjnewActive_00);
         this.curPos = 11; return;
      }
      case 101:
      {
         if ((jjoldActive_00 = this.jjnewActive_00 & 0x2000000L) != 0L)
            break;
         jjStartNfa_0(9, this.jjnewActive_00);
         this.curPos = 11; return;
      }
      default :
         jjStartNfa_0(9, this.jjnewActive_00);
         this.curPos = 11;
         return;
   }
   try { this.curChar = this.input_stream.readChar(); }
   catch(java.io.IOException e) { StopStringLiteralDfa_0(10, jjoldActive_00);
      this.curPos = 11;
      throw e;
   }
   jjMoveStringLiteralDfa11_0();
}
/**
 * Twelfth and last literal character (index 11). It completes kind 25 on 'd' or kind 12 on 'e'.
 * Both then get the same kind-31 extension check as the shorter literals.
 */
private final void jjMoveStringLiteralDfa11_0() throws IOException
{
   switch(this.curChar)
   {
      case 100:
      {
         if ((jjoldActive_00 & 0x2000000L) == 0L)
         {
            jjStartNfa_0(10, jjoldActive_00);
            this.curPos = 12; return;
         }
         this.matchedToken.kind = 25;
         jjstartStateSet = jjstates4;
         break;
      }
      case 101:
      {
         if ((jjoldActive_00 & 0x1000L) == 0L)
         {
            jjStartNfa_0(10, jjoldActive_00);
            this.curPos = 12; return;
         }
         this.matchedToken.kind = 12;
         jjstartStateSet = jjstates4;
         break;
      }
      default :
         jjStartNfa_0(10, jjoldActive_00);
         this.curPos = 12;
         return;
   }
   jjmatchedPos = 11;
   this.curPos = 12;
   this.curChar = this.input_stream.readChar();
   this.jjnewStateCnt = jjstartStateSet.length;
   jjMoveNfa_0(jjstartStateSet, jjstateSet2);
   if (this.jjcurKind != 0x7fffffff)
   {
      this.matchedToken.kind = this.jjcurKind;
      this.jjmatchedPos = 12;
      this.jjcurKind = 0x7fffffff;
   }
   // Thirteen characters consumed: the twelve-letter literal plus the one the state machine
   // examined.
   this.curPos = 13;
}

/**
 * Successor lists used by jjMoveNfa_0 for codes below 64. jjstates4, holding only state 11, is
 * also the start set for kind 31 used by the literal walk and StopStringLiteralDfa_0.
 */
static final int[] jjstates0 = {3};
static final int[] jjstates1 = {1, 2, 4};
static final int[] jjstates2 = {6, 7};
static final int[] jjstates3 = {9};
static final int[] jjstates4 = {11};
static final int[] jjstates5 = {13};
static final int[] jjstates6 = {14, 8, 10};
static final int[] jjstates7 = {13, 14, 8, 10};
/**
 * Every state that can begin a match. The first-character method uses it for codes 128 and above
 * and for any code with a start-table entry, and the start table uses it for code 0.
 */
static final int[] jjallInitStates_0 = {0, 5, 8, 10, 11, 12};
static final int[] jjstates8 = {12};
static final int[] jjstates9 = {8};
static final int[] jjstates10 = {8, 10};
static final int[] jjstates11 = {5};
/**
 * jjstates8 through jjstates12 fill the per-character start table below. For example, code 9 maps
 * to {12}, code 34 to {5} and code 35 to {0}.
 */
static final int[] jjstates12 = {0};
// Start states per ASCII character.
static final int[][] jjinitStates_0 = {
   jjallInitStates_0, null, null, null, null, null, null, null,
   null, jjstates8, jjstates9, null, null, jjstates10, null, null,
   null, null, null, null, null, null, null, null,
   null, null, null, null, null, null, null, null,
   jjstates8, null, jjstates11, jjstates12, jjstates4, null, null, null,
   jjstates4, jjstates4, null, null, null, null, jjstates4, jjstates4,
   jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4,
   jjstates4, jjstates4, null, jjstates4, jjstates4, null, jjstates4, null,
   null, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4,
   jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4,
   jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4,
   jjstates4, jjstates4, jjstates4, jjstates4, null, null, null, jjstates4,
   null, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4,
   jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4,
   jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4, jjstates4,
   jjstates4, jjstates4, jjstates4, null, null, null, null, null};
/**
 * Fixed text for each kind that is a literal, indexed by kind. Kinds with null here take their
 * image from the input stream instead.
 */
public static final String[] jjstrLiteralImages = {null, null, null, null, null, "system", "class", "method",
   "field", "package", "interface", "secured", "dontOverride", ",", ":", "impure", "error", "warning",
   "caveat", "advice", "public", "private", "protected", "static", "final", "synchronized", "super",
   "volatile", "transient", "native", "abstract", null, null, null, null};
/**
 * Only one lexical state exists, numbered 0, which is why every state check accepts only 0.
 */
public static final String[] lexStateNames = {"DEFAULT"};
/**
 * Bit n set means kind n is handed to the caller. 4294967292 is 2^32 − 4, which sets bits 2–31, so
 * kinds 2–31 are returned and kinds 0 and 1 are not.
 */
static final long[] jjtoToken = {4294967292L};
/**
 * Bit 1 only, so kind 1 is the single skipped kind.
 */
static final long[] jjtoSkip = {2L};
private ASCII_CharStream input_stream;
/**
 * One slot per state, 0 through 14. It holds the round in which that state was last queued.
 */
private int[] jjrounds = new int[15];
/**
 * Two buffers swapped on every step: one holds the current states and the other receives the next
 * ones. Their size, 15, matches the state count.
 */
private int[] jjstateSet1 = new int[15];
private int[] jjstateSet2 = new int[15];
/**
 * Successor list chosen by the current case in jjMoveNfa_0 and read right after the switch.
 */
private int[] jjnextStates;
/**
 * Number of characters of the current token read so far. It starts each token at whatever the
 * first-character method sets.
 */
int curPos;
protected char curChar;
/**
 * Integer.MAX_VALUE means no state has accepted in the current round. Any real kind is smaller, so
 * "jjcurKind > k" tests always let a kind replace the sentinel.
 */
int jjcurKind = Integer.MAX_VALUE;
/**
 * Self-reference through which getNextToken sets the error fields and calls LexicalError.
 */
SysModelParserTokenManager jjme;
int curLexState;
int defaultLexState;
int jjnewStateCnt;
int jjround;

/**
 * Reads from input_stream in the default lexical state 0.
 */
public SysModelParserTokenManager(ASCII_CharStream input_stream)
{
   this.input_stream = input_stream;
   jjme = this;
}

/**
 * Accepts only state 0. Any other value prints a message to standard output and falls back to
 * defaultLexState instead of failing.
 */
public SysModelParserTokenManager(ASCII_CharStream input_stream, int curLexState)
{
   this.input_stream = input_stream;
   jjme = this;
   if (curLexState < 1 && curLexState >= 0)
   {
      this.curLexState = curLexState;
      return;
   }
   System.out.println(new StringBuffer("Error: Ignoring invalid lexical state : ").append(curLexState)
         .append(". Starting lexer in DEFAULT state.").toString());
   this.curLexState = defaultLexState;
}

/**
 * Prepares the instance for a new stream by resetting all per-token fields. jjrounds must be
 * cleared because jjround restarts at 0. A leftover mark equal to a new round number would make
 * jjMoveNfa_0 treat a state as already queued and drop it.
 */
public void ReInit(ASCII_CharStream input_stream)
{
   jjcurKind = Integer.MAX_VALUE;
   jjround = 0;
   jjnewStateCnt = 0;
   jjmatchedPos = 0;
   curPos = 0;
   jjstartStateSet = null;
   curChar = '\0';
   jjEOFSeen = false;
   curLexState = defaultLexState;
   this.input_stream = input_stream;
   int i = 15;
   while (i-- > 0)
      jjrounds[i] = 0;
}

/**
 * Same reset as the one-argument form, with the lexical state checked as in the constructor.
 */
public void ReInit(ASCII_CharStream input_stream, int curLexState)
{
   jjcurKind = Integer.MAX_VALUE;
   jjround = 0;
   jjnewStateCnt = 0;
   jjmatchedPos = 0;
   curPos = 0;
   jjstartStateSet = null;
   curChar = '\0';
   jjEOFSeen = false;
   if (curLexState < 1 && curLexState >= 0)
   {
      this.curLexState = curLexState;
   }
   else
   {
      System.out.println(new StringBuffer("Error: Ignoring invalid lexical state : ").append(curLexState)
            .append(". Reinitialzing lexer in DEFAULT state.").toString());
      this.curLexState = defaultLexState;
   }
   this.input_stream = input_stream;
   int i = 15;
   while (i-- > 0)
      jjrounds[i] = 0;
}

/**
 * Changes the lexical state between tokens. Any value other than 0 is reported on standard output
 * and leaves the state as it was.
 */
public void SwitchTo(int curLexState)
{
   if (curLexState < 1 && curLexState >= 0)
   {
      this.curLexState = curLexState;
      return;
   }
   System.out.println(new StringBuffer("Error: Ignoring invalid lexical state : ").append(curLexState)
         .append(". State unchanged.").toString());
}

/**
 * Set only when input ends in the middle of an unmatched token, so LexicalError reports <EOF>
 * instead of a character.
 */
private boolean jjEOFSeen = false;
/**
 * Third reference that lets the two state buffers swap without allocating.
 */
int[] jjtmpStates = jjstateSet1;
/**
 * Index, within the current token, of the last character of the longest match found so far.
 */
int jjmatchedPos;
/**
 * Token being built. Its kind is the best match so far, or Integer.MAX_VALUE while none has been
 * found.
 */
Token matchedToken;
Token jjspecialToken;
private int[] jjstartStateSet;
protected int error_line;
protected int error_column;
protected String error_after;

/**
 * Returns the next token of a kind marked in jjtoToken, silently skipping kind-1 matches. At end
 * of input it returns a kind-0 token with an empty image. A character sequence that matches
 * nothing reports the position on standard error and throws ParseError.
 */
public Token getNextToken() throws ParseError
{
   matchedToken = new Token();
   while (true)
   {
      try
      {
         // An IOException on the very first character means the input is exhausted, so the kind-0
         // token marks the end, positioned at the stream's current begin point.
         curChar = input_stream.BeginToken();
      }
      catch (IOException e)
      {
         matchedToken.endLine = matchedToken.beginLine = input_stream.getBeginLine();
         matchedToken.endColumn = matchedToken.beginColumn = input_stream.getBeginColumn();
         matchedToken.kind = 0;
         matchedToken.image = "";
         return matchedToken;
      }
      try
      {
         // The sentinel kind lets the code below tell "nothing matched" apart from a real kind.
         matchedToken.kind = Integer.MAX_VALUE;
         jjmatchedPos = 0;
         jjMoveStringLiteralDfa0_0();
         // Keeps feeding characters to the state machine for as long as any state is alive. Each
         // round that accepts records a longer match, so the last kind recorded is the longest
         // one.
         while (jjnewStateCnt != 0)
         {
            curChar = input_stream.readChar();
            // Arguments are evaluated left to right: the states just produced become the input,
            // and the buffer that served as input last time becomes the output. jjtmpStates then
            // points at the current input, ready for the next swap.
            jjMoveNfa_0(jjstateSet1 = jjstateSet2, jjstateSet2 = jjtmpStates);
            jjtmpStates = jjstateSet1;
            if (jjcurKind != Integer.MAX_VALUE)
            {
               matchedToken.kind = jjcurKind;
               jjcurKind = Integer.MAX_VALUE;
               // curPos is the index of the character just read. If the first-character method
               // left curPos at 2 and the third character matches, jjmatchedPos becomes 2 and
               // curPos 3.
               jjmatchedPos = curPos++;
               continue;
            }
            curPos++;
         }
         // No kind at all means the text at the token start fits no rule, which is a lexical error
         // rather than a shorter token.
         if (matchedToken.kind == Integer.MAX_VALUE)
         {
            jjme.error_line = input_stream.getEndLine();
            jjme.error_column = input_stream.getEndColumn();
            // The stream is stepped back one character before the consumed text is taken for the
            // "after" part of the message. With one character or fewer read, that part is left
            // empty.
            input_stream.backup(1);
            jjme.error_after = curPos <= 1 ? "" : jjadd_escapes(input_stream.GetImage());
            jjme.LexicalError();
            throw new ParseError();
         }
         // Characters read beyond the longest match go back to the stream for the next token. For
         // example, with curPos 7 and jjmatchedPos 4, two characters are pushed back and the token
         // keeps five.
         if (jjmatchedPos + 1 < curPos)
            input_stream.backup(curPos - jjmatchedPos - 1);
         // kind >> 6 picks the 64-bit word, always word 0 for kinds below 64, and kind & 0x3f
         // picks the bit. A kind that fails this test falls through to the outer loop, which
         // begins a fresh token and so discards it.
         if ((jjtoToken[matchedToken.kind >> 6] & 1L << (matchedToken.kind & 0x3f)) != 0L)
         {
            if ((matchedToken.image = jjstrLiteralImages[matchedToken.kind]) == null)
               matchedToken.image = input_stream.GetImage();
            matchedToken.beginLine = input_stream.getBeginLine();
            matchedToken.beginColumn = input_stream.getBeginColumn();
            matchedToken.endLine = input_stream.getEndLine();
            matchedToken.endColumn = input_stream.getEndColumn();
            return matchedToken;
         }
      }
      catch (IOException e)
      {
         // End of input in the middle of a token. There is only one lexical state, so the default
         // branch handles every case.
         switch (curLexState)
         {
            default :
               // If some kind had already matched, the token is finished from what was read, with
               // the same pushback and kind check as the normal path.
               if (matchedToken.kind != Integer.MAX_VALUE && matchedToken.kind != 0)
               {
                  if (jjmatchedPos + 1 < curPos)
                     input_stream.backup(curPos - jjmatchedPos - 1);
                  if ((jjtoToken[matchedToken.kind >> 6] & 1L << (matchedToken.kind & 0x3f)) != 0L)
                  {
                     if ((matchedToken.image = jjstrLiteralImages[matchedToken.kind]) == null)
                        matchedToken.image = input_stream.GetImage();
                     matchedToken.beginLine = input_stream.getBeginLine();
                     matchedToken.beginColumn = input_stream.getBeginColumn();
                     matchedToken.endLine = input_stream.getEndLine();
                     matchedToken.endColumn = input_stream.getEndColumn();
                     return matchedToken;
                  }
                  // A skipped kind restarts the loop, and the next BeginToken then reaches the end
                  // and returns the kind-0 token.
                  continue;
               }
               jjme.error_line = input_stream.getEndLine();
               jjme.error_column = input_stream.getEndColumn();
               input_stream.backup(1);
               // Nothing matched before the input ran out, so the error is reported as occurring
               // at <EOF>.
               jjEOFSeen = true;
               jjme.error_after = curPos <= 1 ? "" : jjadd_escapes(input_stream.GetImage());
               jjme.LexicalError();
               throw new ParseError();
         }
      }
   }
}

/**
 * Writes the error to standard error using error_line and error_column set by getNextToken. It
 * shows the offending character escaped and with its numeric code, or <EOF> when input ended,
 * followed by the escaped text read before it.
 */
protected void LexicalError()
{
   System.err.println(new StringBuffer("Lexical error at line ").append(error_line).append(", column ")
         .append(error_column).append(".  Encountered: ")
         .append(jjEOFSeen ? "<EOF>"
               : new StringBuffer("\"").append(jjadd_escapes(String.valueOf(curChar))).append("\"").append(" (")
                     .append((int) curChar).append("), ").toString()).append("after : \"").append(jjme.error_after)
         .append("\"").toString());
}
}
