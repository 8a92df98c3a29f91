/*
 * Parses a model description from an input stream and adds one NameInfo per entry to a SysModel.
 * model() reads the header, then calls info() once per entry; info() uses access(), problem() and
 * msg() for attributes, and remedyFor() to pick a remedy for the severity it collects. Each choice
 * peeks one token with getToken(1) and tests its kind against a static boolean mask. A rejected
 * alternative stamps jj_expLA1 with the consumed-token count jj_gen, so on a mismatch
 * jj_token_error_setup can rebuild the expected tokens and token_error prints them. The token
 * chain, jj_gen and jj_expLA1 are per-instance state that ReInit resets for new input.
 */
package javacheck.model;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Accepts class info, feature info and problem messages,
 * adding them as names to a SysModel.
 */
public class SysModelParser implements SysModelParserConstants {

/**
 * Maps severity to remedy: pure and advice give NOTHING, a warning DYNAMIC, an error VARIANCE, and
 * any other value throws. problem() never yields PURE, and info() calls this only above PURE.
 */
private static int remedyFor(int severity) {
	switch (severity) {
	case Severity.PURE: 		// not a problem
		return Remedy.NOTHING;
	case Severity.ADVICE:
		return Remedy.NOTHING;
	case Severity.WARNING:
		return Remedy.DYNAMIC;
	case Severity.ERROR:
		return Remedy.VARIANCE;
	}
	throw new RuntimeException("Unknown severity level");
}

/**
 * Reads a model from standard input into a LiveSysModel, prints the returned model name and then
 * each element the model's names() enumeration yields; an Exception is printed with its stack
 * trace instead of propagating.
 */
public static void main(String[] args) {
	try {
		SysModel mod = new LiveSysModel("input");
		String name = new SysModelParser(System.in).model(mod);
		System.out.println("Model "+name);
		for (Enumeration nms = mod.names(); nms.hasMoreElements(); )
			System.out.println(nms.nextElement());
	} catch (Exception e) {
		System.err.println("Problem "+e);
		e.printStackTrace();
	}
}

  /**
   * Parses a whole model in this order: optional SPACE, "system", SPACE, a name token (ID or
   * STRING), EOL, zero or more entries, optional SPACE, then EOF. Each entry is added to
   * mod as soon as it is parsed, so after a ParseError mod keeps the entries read before the
   * failure. Returns the image of the name token.
   */
  final public String model(
		 SysModel mod) throws ParseError {
    String ns;
    // getToken(1) peeks at the next token without consuming it; jj_mask_0 is true only for kind 3,
    // so the leading SPACE is taken only when that token is there.
    if (jj_mask_0[getToken(1).kind])
      jj_consume_token(SPACE);
    else
      jj_expLA1[0] = jj_gen;
    // Kind 5 is required with no lookahead test: any other token makes jj_consume_token report the
    // error and throw.
    jj_consume_token(5);
    jj_consume_token(SPACE);
    if (jj_mask_2[getToken(1).kind]) {
      ns = jj_consume_token(ID).image;
    } else {
      // Stamping slot 2 with the current jj_gen records that the ID alternative was rejected at
      // this token, so an error report here lists ID's kind among the expected tokens.
      jj_expLA1[2] = jj_gen;
      if (jj_mask_1[getToken(1).kind]) {
        ns = jj_consume_token(STRING).image;
      } else {
        jj_expLA1[1] = jj_gen;
        // Passing -1 adds no single expected kind; the report is built only from the slots stamped
        // at this generation, here slots 1 and 2.
        jj_consume_token(-1);
        throw new ParseError();
      }
    }
    jj_consume_token(EOL);
    label_1:
    while (true) {
      // Entries continue while the next token is one of kinds 6 to 9, the leading keywords info()
      // accepts; anything else ends the list, so a model with zero entries is valid.
      if (jj_mask_3[getToken(1).kind]) {
        ;
      } else {
        jj_expLA1[3] = jj_gen;
        break label_1;
      }
      NameInfo item = info();
      mod.addName(item, true);
    }
    if (jj_mask_4[getToken(1).kind])
      jj_consume_token(SPACE);
    else
      jj_expLA1[4] = jj_gen;
    // Nothing but EOF may follow the last entry and the optional SPACE.
    jj_consume_token(EOF);
    return ns;
  }

// RULES

  final public NameInfo info() throws ParseError {
    // Parses one entry: a leading keyword picks the kind, two ID tokens give the name and the
    // third NameInfo argument, then come an optional attribute list and EOL. mods, dub, sev and
    // msg gather attributes across the whole list and are used only after EOL.
    int kind;
    NameInfo item;
    // Starts with no bits, so an entry without attributes gets mods 0.
    long mods = 0L;
    // Stays null unless a message follows a problem keyword; if several appear the last one wins,
    // and it goes to both predicates built below.
    String msg = null;
    boolean dub = false;
    // problem() never returns PURE, so sev rises above PURE exactly when at least one problem
    // keyword appears.
    int sev = Severity.PURE;
    if (jj_mask_8[getToken(1).kind]) {
      jj_consume_token(6);
      kind = NameInfo.CLASS;
    } else {
      jj_expLA1[8] = jj_gen;
      if (jj_mask_7[getToken(1).kind]) {
        jj_consume_token(7);
        kind = NameInfo.METHOD;
      } else {
        jj_expLA1[7] = jj_gen;
        if (jj_mask_6[getToken(1).kind]) {
          jj_consume_token(8);
          kind = NameInfo.FIELD;
        } else {
          jj_expLA1[6] = jj_gen;
          if (jj_mask_5[getToken(1).kind]) {
            jj_consume_token(9);
            kind = NameInfo.PACKAGE;
          } else {
            jj_expLA1[5] = jj_gen;
            jj_consume_token(-1);
            throw new ParseError();
          }
        }
      }
    }
    jj_consume_token(SPACE);
    String name = jj_consume_token(ID).image;
    jj_consume_token(SPACE);
    String ot = jj_consume_token(ID).image;
    // The attribute list is present only if SPACE follows the second ID token. Otherwise the
    // entry closes with EOL at once.
    if (jj_mask_19[getToken(1).kind]) {
      jj_consume_token(SPACE);
      label_2:
      while (true) {
        // mask_9 joins the first kinds of every attribute (access kinds 20 to 30, kinds 10 to 12
        // and problem kinds 15 to 19), so the loop stops at the first token that cannot start an
        // attribute.
        if (jj_mask_9[getToken(1).kind]) {
          ;
        } else {
          jj_expLA1[9] = jj_gen;
          break label_2;
        }
        if (jj_mask_15[getToken(1).kind]) {
          long acc = access();
          // OR keeps earlier bits, so several keywords accumulate and a repeated one changes
          // nothing; for example kinds 20 and 22 give 0x1 | 0x4 = 0x5.
          mods |= acc;
        } else {
          jj_expLA1[15] = jj_gen;
          if (jj_mask_14[getToken(1).kind]) {
            jj_consume_token(10);
            // INTERFACE replaces whatever the leading keyword chose, wherever this token appears in
            // the list.
            kind = NameInfo.INTERFACE;
          } else {
            jj_expLA1[14] = jj_gen;
            if (jj_mask_13[getToken(1).kind]) {
              jj_consume_token(11);
              // SECURED lies above every bit access() can return (the highest is 0x400), so
              // this flag never collides with an access bit.
              mods |= NameInfo.SECURED;
            } else {
              jj_expLA1[13] = jj_gen;
              if (jj_mask_12[getToken(1).kind]) {
                jj_consume_token(12);
                // Only a flag: one predicate is added after EOL, however often this keyword
                // appears.
                dub = true;
              } else {
                jj_expLA1[12] = jj_gen;
                if (jj_mask_11[getToken(1).kind]) {
                  int s = problem();
                  // A message is accepted only directly after a problem keyword; in any other
                  // place kind 14 is not in mask_9, so the loop ends and the EOL consume fails
                  // with ParseError.
                  if (jj_mask_10[getToken(1).kind]) {
                    msg = msg();
                  } else {
                    jj_expLA1[10] = jj_gen;
                  }
                  // Only the highest severity survives. For example, advice then error leaves sev at
                  // ERROR, which remedyFor maps to VARIANCE.
                  sev = Math.max(sev, s);
                } else {
                  jj_expLA1[11] = jj_gen;
                  jj_consume_token(-1);
                  throw new ParseError();
                }
              }
            }
          }
        }
        // An optional separator, kind 13 or SPACE, may follow each attribute; since it is
        // optional, attributes may also sit directly next to each other.
        if (jj_mask_18[getToken(1).kind]) {
          if (jj_mask_17[getToken(1).kind]) {
            jj_consume_token(13);
          } else {
            jj_expLA1[17] = jj_gen;
            if (jj_mask_16[getToken(1).kind]) {
              jj_consume_token(SPACE);
            } else {
              jj_expLA1[16] = jj_gen;
              jj_consume_token(-1);
              throw new ParseError();
            }
          }
        } else {
          jj_expLA1[18] = jj_gen;
          ;
        }
      }
    } else {
      jj_expLA1[19] = jj_gen;
      ;
    }
    // Every entry, with or without attributes, must end in EOL.
    jj_consume_token(EOL);
    // mods holds the OR'd access bits plus SECURED, and kind is one of the NameInfo kinds.
    item = new NameInfo(name,kind,ot,mods);
    // This predicate always uses WARNING and DYNAMIC, independent of sev, but shares the msg of
    // the problem predicate, which may be null.
    if (dub) item.addPredicate(
    	new Predicate(Category.DONTOVERRIDE,Severity.WARNING,Remedy.DYNAMIC,msg));
    // Example: advice then warning leaves sev at WARNING, so one METHODREF predicate with remedy
    // DYNAMIC is added; with no problem keyword none is added.
    if (sev>Severity.PURE) item.addPredicate(new Predicate(Category.METHODREF,
    		sev,remedyFor(sev),msg));
    return item;
  }

  /**
   * Expects ":" then a STRING token, and returns that token's image without surrounding
   * whitespace.
   */
  final public String msg() throws ParseError {
    String msg = "";
    jj_consume_token(14);
    msg = jj_consume_token(STRING).image;
    return msg.trim();
  }

  /**
   * Returns ERROR for "impure" and "error", WARNING for "warning", and ADVICE for "caveat" and
   * "advice", never PURE.
   */
  final public int problem() throws ParseError {
    // Every path either sets ret or throws, so the starting 0 is never returned.
    int ret = 0;
    if (jj_mask_24[getToken(1).kind]) {
      jj_consume_token(15);
      ret = Severity.ERROR;
    } else {
      jj_expLA1[24] = jj_gen;
      if (jj_mask_23[getToken(1).kind]) {
        jj_consume_token(16);
        ret = Severity.ERROR;
      } else {
        jj_expLA1[23] = jj_gen;
        if (jj_mask_22[getToken(1).kind]) {
          jj_consume_token(17);
          ret = Severity.WARNING;
        } else {
          jj_expLA1[22] = jj_gen;
          if (jj_mask_21[getToken(1).kind]) {
            jj_consume_token(18);
            ret = Severity.ADVICE;
          } else {
            jj_expLA1[21] = jj_gen;
            if (jj_mask_20[getToken(1).kind]) {
              jj_consume_token(19);
              ret = Severity.ADVICE;
            } else {
              jj_expLA1[20] = jj_gen;
              jj_consume_token(-1);
              throw new ParseError();
            }
          }
        }
      }
    }
    return ret;
  }

  // maps each access keyword to its modifier bit
  final public short access() throws ParseError {
    int ret = 0;
    if (jj_mask_35[getToken(1).kind]) {
      jj_consume_token(20);
      ret = 0x1;
    } else {
      jj_expLA1[35] = jj_gen;
      if (jj_mask_34[getToken(1).kind]) {
        jj_consume_token(21);
        ret = 0x2;
      } else {
        jj_expLA1[34] = jj_gen;
        if (jj_mask_33[getToken(1).kind]) {
          jj_consume_token(22);
          ret = 0x4;
        } else {
          jj_expLA1[33] = jj_gen;
          if (jj_mask_32[getToken(1).kind]) {
            jj_consume_token(23);
            ret = 0x8;
          } else {
            jj_expLA1[32] = jj_gen;
            if (jj_mask_31[getToken(1).kind]) {
              jj_consume_token(24);
              ret = 0x10;
            } else {
              jj_expLA1[31] = jj_gen;
              if (jj_mask_30[getToken(1).kind]) {
                jj_consume_token(25);
                ret = 0x20;
              } else {
                jj_expLA1[30] = jj_gen;
                if (jj_mask_29[getToken(1).kind]) {
                  jj_consume_token(26);
                  // Kinds 25 and 26 both yield 0x20, so the two keywords cannot be told apart in
                  // mods.
                  ret = 0x20;
                } else {
                  jj_expLA1[29] = jj_gen;
                  if (jj_mask_28[getToken(1).kind]) {
                    jj_consume_token(27);
                    ret = 0x40;
                  } else {
                    jj_expLA1[28] = jj_gen;
                    if (jj_mask_27[getToken(1).kind]) {
                      jj_consume_token(28);
                      ret = 0x80;
                    } else {
                      jj_expLA1[27] = jj_gen;
                      if (jj_mask_26[getToken(1).kind]) {
                        jj_consume_token(29);
                        ret = 0x100;
                      } else {
                        jj_expLA1[26] = jj_gen;
                        if (jj_mask_25[getToken(1).kind]) {
                          jj_consume_token(30);
                          // The values run from 0x1 to 0x100 and then jump to 0x400, so bit 0x200
                          // is never produced here.
                          ret = 0x0400;
                        } else {
                          jj_expLA1[25] = jj_gen;
                          jj_consume_token(-1);
                          throw new ParseError();
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // No value exceeds 0x400, so the cast to short keeps it unchanged; info() widens it back to
    // long.
    return (short)ret;
  }

  /**
   * Supplies tokens on demand; the parser asks it only when the chain after the current token has
   * no next token yet.
   */
  public SysModelParserTokenManager token_source;
  /**
   * The last consumed token; its next links hold tokens already read by lookahead, which later
   * consumes take instead of reading again.
   */
  public Token token;
  /**
   * Target of the token_error() call made during error setup; both constructors set it to this and
   * ReInit keeps it.
   */
  private SysModelParser jj_me;
  /**
   * Counts consumed tokens; a slot stamped with the current value was rejected at the present
   * token, and older stamps are ignored in error reports.
   */
  private int jj_gen;
  public SysModelParser(java.io.InputStream stream) {
    ASCII_CharStream input = new ASCII_CharStream(stream, 1, 1);
    token_source = new SysModelParserTokenManager(input);
    token = new Token();
    jj_me = this;
    jj_gen = 0;
    // Filling every slot with -1 keeps any from matching jj_gen, which starts at 0, so no stale
    // choice point enters the first error report.
    for (int i = 0; i < 36; i++) jj_expLA1[i] = -1;
  }
  /**
   * Reuses the existing token manager for a new stream; resetting token drops lookahead read from
   * the previous input.
   */
  public void ReInit(java.io.InputStream stream) {
    ASCII_CharStream input = new ASCII_CharStream(stream, 1, 1);
    token_source.ReInit(input);
    token = new Token();
    jj_gen = 0;
    for (int i = 0; i < 36; i++) jj_expLA1[i] = -1;
  }
  public SysModelParser(SysModelParserTokenManager tm) {
    token_source = tm;
    token = new Token();
    jj_me = this;
    jj_gen = 0;
    for (int i = 0; i < 36; i++) jj_expLA1[i] = -1;
  }
  public void ReInit(SysModelParserTokenManager tm) {
    token_source = tm;
    token = new Token();
    jj_gen = 0;
    for (int i = 0; i < 36; i++) jj_expLA1[i] = -1;
  }
  /**
   * Advances one token, reusing one fetched earlier by getToken when there is one, then checks its
   * kind; a match bumps jj_gen, which retires every slot stamped so far.
   */
  private final Token jj_consume_token(int kind) throws ParseError {
    if (token.next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    if (token.kind == kind) {
      jj_gen++;
      return token;
    } else {
      // The mismatching token is already current, so its position and image go into the report
      // before ParseError is thrown.
      jj_token_error_setup(token,kind);
      throw new ParseError();
    }
  }
  /**
   * Advances without checking the kind, and still bumps jj_gen.
   */
  public final Token getNextToken() throws ParseError {
    if (token.next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    jj_gen++;
    return token;
  }
  /**
   * getToken(0) returns the current token and getToken(1) the lookahead the rules test; tokens
   * fetched here are linked into the chain so later consumes take them without reading again.
   */
  public final Token getToken(int index) throws ParseError {
    Token t = token;
    for (int i = 0; i < index; i++) {
      if (t.next != null) t = t.next;
      else t = t.next = token_source.getNextToken();
    }
    return t;
  }
  /**
   * One slot per choice point, 0 to 35, paired with the mask of the same number; a slot holds the
   * jj_gen at which that alternative was last rejected.
   */
  private int[] jj_expLA1 = new int[36];
  /**
   * Each mask has one entry per token kind, 0 to 34, true for the kinds that select its
   * alternative; the static block sets the true entries.
   */
  static boolean[] jj_mask_0 = new boolean[35];
  static boolean[] jj_mask_1 = new boolean[35];
  static boolean[] jj_mask_2 = new boolean[35];
  static boolean[] jj_mask_3 = new boolean[35];
  static boolean[] jj_mask_4 = new boolean[35];
  static boolean[] jj_mask_5 = new boolean[35];
  static boolean[] jj_mask_6 = new boolean[35];
  static boolean[] jj_mask_7 = new boolean[35];
  static boolean[] jj_mask_8 = new boolean[35];
  static boolean[] jj_mask_9 = new boolean[35];
  static boolean[] jj_mask_10 = new boolean[35];
  static boolean[] jj_mask_11 = new boolean[35];
  static boolean[] jj_mask_12 = new boolean[35];
  static boolean[] jj_mask_13 = new boolean[35];
  static boolean[] jj_mask_14 = new boolean[35];
  static boolean[] jj_mask_15 = new boolean[35];
  static boolean[] jj_mask_16 = new boolean[35];
  static boolean[] jj_mask_17 = new boolean[35];
  static boolean[] jj_mask_18 = new boolean[35];
  static boolean[] jj_mask_19 = new boolean[35];
  static boolean[] jj_mask_20 = new boolean[35];
  static boolean[] jj_mask_21 = new boolean[35];
  static boolean[] jj_mask_22 = new boolean[35];
  static boolean[] jj_mask_23 = new boolean[35];
  static boolean[] jj_mask_24 = new boolean[35];
  static boolean[] jj_mask_25 = new boolean[35];
  static boolean[] jj_mask_26 = new boolean[35];
  static boolean[] jj_mask_27 = new boolean[35];
  static boolean[] jj_mask_28 = new boolean[35];
  static boolean[] jj_mask_29 = new boolean[35];
  static boolean[] jj_mask_30 = new boolean[35];
  static boolean[] jj_mask_31 = new boolean[35];
  static boolean[] jj_mask_32 = new boolean[35];
  static boolean[] jj_mask_33 = new boolean[35];
  static boolean[] jj_mask_34 = new boolean[35];
  static boolean[] jj_mask_35 = new boolean[35];
  static {
      // Masks 3, 9, 11, 15 and 18 hold several kinds and guard a group of alternatives; every
      // other mask holds exactly one kind.
      jj_mask_0[3] = true;
      jj_mask_1[2] = true;
      jj_mask_2[31] = true;
      jj_mask_3[9] = true;
      jj_mask_3[8] = true;
      jj_mask_3[7] = true;
      jj_mask_3[6] = true;
      jj_mask_4[3] = true;
      jj_mask_5[9] = true;
      jj_mask_6[8] = true;
      jj_mask_7[7] = true;
      jj_mask_8[6] = true;
      jj_mask_9[30] = true;
      jj_mask_9[29] = true;
      jj_mask_9[28] = true;
      jj_mask_9[27] = true;
      jj_mask_9[26] = true;
      jj_mask_9[25] = true;
      jj_mask_9[24] = true;
      jj_mask_9[23] = true;
      jj_mask_9[22] = true;
      jj_mask_9[21] = true;
      jj_mask_9[20] = true;
      jj_mask_9[19] = true;
      jj_mask_9[18] = true;
      jj_mask_9[17] = true;
      jj_mask_9[16] = true;
      jj_mask_9[15] = true;
      jj_mask_9[12] = true;
      jj_mask_9[11] = true;
      jj_mask_9[10] = true;
      jj_mask_10[14] = true;
      jj_mask_11[19] = true;
      jj_mask_11[18] = true;
      jj_mask_11[17] = true;
      jj_mask_11[16] = true;
      jj_mask_11[15] = true;
      jj_mask_12[12] = true;
      jj_mask_13[11] = true;
      jj_mask_14[10] = true;
      jj_mask_15[30] = true;
      jj_mask_15[29] = true;
      jj_mask_15[28] = true;
      jj_mask_15[27] = true;
      jj_mask_15[26] = true;
      jj_mask_15[25] = true;
      jj_mask_15[24] = true;
      jj_mask_15[23] = true;
      jj_mask_15[22] = true;
      jj_mask_15[21] = true;
      jj_mask_15[20] = true;
      jj_mask_16[3] = true;
      jj_mask_17[13] = true;
      jj_mask_18[13] = true;
      jj_mask_18[3] = true;
      jj_mask_19[3] = true;
      jj_mask_20[19] = true;
      jj_mask_21[18] = true;
      jj_mask_22[17] = true;
      jj_mask_23[16] = true;
      jj_mask_24[15] = true;
      jj_mask_25[30] = true;
      jj_mask_26[29] = true;
      jj_mask_27[28] = true;
      jj_mask_28[27] = true;
      jj_mask_29[26] = true;
      jj_mask_30[25] = true;
      jj_mask_31[24] = true;
      jj_mask_32[23] = true;
      jj_mask_33[22] = true;
      jj_mask_34[21] = true;
      jj_mask_35[20] = true;
   }
  private Vector jj_errortokens = new Vector();
  protected String[] expected_tokens;
  protected int error_line;
  protected int error_column;
  protected String error_string;
  public final void enable_tracing() {
  }
  public final void disable_tracing() {
  }

  private final void jj_token_error_setup(Token problem, int expectedKind) throws ParseError {
    // The list is rebuilt for each error, so only the current failure is reported.
    jj_errortokens.removeAllElements();
    boolean[] errtoks = new boolean[35];
    boolean[] tmp = null;
    for (int i = 0; i < errtoks.length; i++) errtoks[i] = false;
    // The -1 passed when no alternative matched is skipped here, so it never indexes errtoks.
    if (expectedKind >= 0) errtoks[expectedKind]=true;
    for (int i = 0; i < jj_expLA1.length; i++) {
       // Only slots stamped at the current jj_gen count: those are the alternatives rejected since
       // the last consumed token, at the token that failed.
       if (jj_expLA1[i] != jj_gen) continue;
        switch (i) {
	case 0: tmp = jj_mask_0; break;
	case 1: tmp = jj_mask_1; break;
	case 2: tmp = jj_mask_2; break;
	case 3: tmp = jj_mask_3; break;
	case 4: tmp = jj_mask_4; break;
	case 5: tmp = jj_mask_5; break;
	case 6: tmp = jj_mask_6; break;
	case 7: tmp = jj_mask_7; break;
	case 8: tmp = jj_mask_8; break;
	case 9: tmp = jj_mask_9; break;
	case 10: tmp = jj_mask_10; break;
	case 11: tmp = jj_mask_11; break;
	case 12: tmp = jj_mask_12; break;
	case 13: tmp = jj_mask_13; break;
	case 14: tmp = jj_mask_14; break;
	case 15: tmp = jj_mask_15; break;
	case 16: tmp = jj_mask_16; break;
	case 17: tmp = jj_mask_17; break;
	case 18: tmp = jj_mask_18; break;
	case 19: tmp = jj_mask_19; break;
	case 20: tmp = jj_mask_20; break;
	case 21: tmp = jj_mask_21; break;
	case 22: tmp = jj_mask_22; break;
	case 23: tmp = jj_mask_23; break;
	case 24: tmp = jj_mask_24; break;
	case 25: tmp = jj_mask_25; break;
	case 26: tmp = jj_mask_26; break;
	case 27: tmp = jj_mask_27; break;
	case 28: tmp = jj_mask_28; break;
	case 29: tmp = jj_mask_29; break;
	case 30: tmp = jj_mask_30; break;
	case 31: tmp = jj_mask_31; break;
	case 32: tmp = jj_mask_32; break;
	case 33: tmp = jj_mask_33; break;
	case 34: tmp = jj_mask_34; break;
	case 35: tmp = jj_mask_35; break;
	}
       // tmp is always assigned before this loop, because the switch covers each slot from 0 to
       // 35.
       for (int j = 0; j < errtoks.length; j++) {
           if (tmp[j]) errtoks[j]=true;
          }
      }
    // EOF is listed by its image alone, and every other kind gets " ..." appended.
    if (errtoks[EOF]) jj_errortokens.addElement(SysModelParserConstants.tokenImage[EOF]+" ");
    // Index 0 is skipped; the remaining kinds follow EOF in ascending order.
    for (int i=1; i < errtoks.length; i++)
        if (errtoks[i]) jj_errortokens.addElement(SysModelParserConstants.tokenImage[i]+" ...");
    expected_tokens = new String[jj_errortokens.size()];
    for (int i = 0; i < jj_errortokens.size(); i++)
        expected_tokens[i] = (String)jj_errortokens.elementAt(i);
    // Line and column come from where the failing token begins.
    error_line = problem.beginLine; error_column = problem.beginColumn;
    // For EOF the image from tokenImage is shown instead of the token's own image.
    if (problem.kind == EOF) error_string = SysModelParserConstants.tokenImage[EOF];
    else error_string = problem.image;
    // token_error is protected, so a subclass can override it to report differently.
    jj_me.token_error();
	}
    static final String jj_add_escapes(String str) {
	String retval = "";
	char ch;
	for (int i = 0; i < str.length(); i++) {
	    switch (str.charAt(i))
	    {
		case '\b': retval += "\\b"; continue;
		case '\t': retval += "\\t"; continue;
		case '\n': retval += "\\n"; continue;
		case '\f': retval += "\\f"; continue;
		case '\r': retval += "\\r"; continue;
		case '\"': retval += "\\\""; continue;
		case '\'': retval += "\\\'"; continue;
		case '\\': retval += "\\\\"; continue;
		default: if ((ch=str.charAt(i)) < 0x20 || ch > 0x7e) {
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
     * Prints to standard output: the encountered token in quotes, then the expected tokens one per
     * line, with a singular heading only when exactly one is expected.
     */
    protected void token_error() {
            System.out.println("");
            System.out.println("Parse error at line "+error_line
                    +", column "+error_column+".  Encountered:");
            System.out.println("    \""+jj_add_escapes(error_string)+"\"");
            System.out.println("");
            if (expected_tokens.length == 1) System.out.println("Was expecting:");
            else System.out.println("Was expecting one of:");
            for (int j = 0; j < expected_tokens.length; j++)
               System.out.println("    "+expected_tokens[j]);
            System.out.println("");
    	}
}
