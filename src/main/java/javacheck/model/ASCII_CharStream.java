package javacheck.model;

import java.io.IOException;
import java.io.InputStream;

//
//  Compact implementation of non-optimized ASCII char-input stream
//
//  Use many inline and final methods
//
public final class ASCII_CharStream 
{ 
  // current scan position
  public int bufpos = -1;
   
  // index of token starting point when read-chars
  int tokenBegin;
  
  // size of buffer when read-chars
  int bufsize;
  
  // end of the region of the buffer that may currently be filled
  int available;

  //
  // next buffer and charcter line, col numbers
  //
  private InputStream inputStream; 
  private byte[] buffer;
  private int[] bufline;
  private int[]  bufcolumn;
  private int maxNextCharInd;
  private int inBuf;  // number of backed-up chars waiting to be re-read
  private int column;
  private int line = 1;
  private boolean prevCharIsCR = false;
  private boolean prevCharIsLF = false;
  
  /**
   * Grows all three parallel arrays by 2048 and moves the current token to index 0, so tokenBegin
   * is 0 afterwards. With wrapAround the token runs from tokenBegin to the old end and continues
   * at 0 up to bufpos-1, and both pieces are joined in order. Example: bufsize 4096, tokenBegin
   * 4000, bufpos 50 gives 96 + 50 chars, bufpos 146, bufsize 6144.
   */
  private final void ExpandBuff( boolean wrapAround )
  {
    byte[] newbuffer = new  byte[bufsize + 2048];
    int newbufline[] = new int[bufsize + 2048];
    int newbufcolumn[] = new int[bufsize + 2048];
	    
    try {
      if( wrapAround ) { 
        System.arraycopy(buffer, tokenBegin, newbuffer, 0, bufsize - tokenBegin); 
        System.arraycopy(buffer, 0, newbuffer, bufsize - tokenBegin, bufpos);
        buffer = newbuffer;
   
        System.arraycopy(bufline, tokenBegin, newbufline, 0, bufsize - tokenBegin); 
        System.arraycopy(bufline, 0, newbufline, bufsize - tokenBegin, bufpos);
        bufline = newbufline;
    
        System.arraycopy(bufcolumn, tokenBegin, newbufcolumn, 0, bufsize - tokenBegin); 
        System.arraycopy(bufcolumn, 0, newbufcolumn, bufsize - tokenBegin, bufpos);
        bufcolumn = newbufcolumn;
   
        maxNextCharInd = (bufpos += (bufsize - tokenBegin)); 
      }
      else 
	   {
        System.arraycopy(buffer, tokenBegin, newbuffer, 0, bufsize - tokenBegin); 
        buffer = newbuffer;

        System.arraycopy(bufline, tokenBegin, newbufline, 0, bufsize - tokenBegin); 
        bufline = newbufline;
    
        System.arraycopy(bufcolumn, tokenBegin, newbufcolumn, 0, bufsize - tokenBegin); 
        bufcolumn = newbufcolumn;
    
        // Without wrap the token's chars shift down by tokenBegin. For example, tokenBegin 100 and
        // bufpos 4096 in a 4096 buffer leave bufpos 3996, the next free slot.
        maxNextCharInd = (bufpos -= tokenBegin); 
      }
    } 
    catch(Throwable t) 
    { 
       System.out.println("Error : " + t.getClass().getName());
    
       // Any failure while copying ends the scan with an Error, after the throwable's class name
       // is printed.
       throw new Error(); 
    }
    
    bufsize += 2048;
    // After growth the whole new buffer may be filled again.
    available = bufsize;
    tokenBegin = 0;
	}
	
  //
  // if no chars left, fill chars in buffer from inputStream
  // available : current buffer size 
  // maxNextCharInd: current number of valid chars in buffer (increase by new reading)
  // bufpos: current scan position
  // inputStream.read()
  //   -1 ==> eof reached 
  //   number ==> number of bytes actually read-in 
  // 
  // system.arraycopy
  // s_data : source data structure
  // s_idx  : starting index in source array (where to copy from)
  // d_data : dest data structure
  // d_idx  : starting index in dest array (where to copy to)
  // len    : number of items to be copied
  //
  private final void FillBuff() throws IOException 
  {
	   	// The filled region may only grow up to available, which is kept from crossing tokenBegin.
	   	// This keeps the bytes of the token being scanned from being overwritten. When the region
	   	// is full, the buffer either wraps to the start, grows, or moves the limit.
	   	if( maxNextCharInd == available ) 
		 {
      if( available == bufsize ) 
		   {
         // At the physical end, wrap to 0 if more than 2048 slots lie before the token, and stop
         // the next fill at tokenBegin. A tokenBegin of -1 means no token is in progress, so the
         // buffer restarts at 0 with nothing kept. Otherwise there is too little room before the
         // token and the buffer grows.
         if( tokenBegin > 2048 ) 
			     { maxNextCharInd = bufpos = 0; available = tokenBegin; }
         else 
         if( tokenBegin < 0 ) 
			        maxNextCharInd = bufpos = 0;
         else        ExpandBuff( false );
      } 
		   else if( available > tokenBegin )
		       available = bufsize;
      else if( (tokenBegin - available) < 2048 )
	       ExpandBuff( true );
      else
	        available = tokenBegin;
    }
    
    int i;
    // A read may return fewer bytes than asked, and only maxNextCharInd advances. At end of input
    // bufpos steps back to the last valid char, and backup(0) wraps a -1 to bufsize-1. If no token
    // had started, tokenBegin takes that position, and the IOException signals the end.
    if( (i = inputStream.read( buffer, maxNextCharInd, available - maxNextCharInd)) == -1 ) {
        --bufpos;
        backup(0);
        if( tokenBegin == -1 )
            tokenBegin = bufpos;
    
        throw new IOException(); 
    }
    else
        maxNextCharInd += i;
   }
	
  //--------------------------------------------------------------------------------------

 public final char BeginToken() throws IOException 
 { 
      // -1 tells FillBuff that no token is in progress, so it may reuse the whole buffer for this
      // first char.
      tokenBegin = -1;
      char c = readChar(); 
      // The token begins at the char just read, so GetImage includes it.
      tokenBegin = bufpos; 

      return  c; 
  }
	
  //--------------------------------------------------------------------------------------
  // 1) column, line update
  //  Maintains internal state when character has been read
  //--------------------------------------------------------------------------------------

  private final void UpdateLineColumn( char c )
  {
     column++;

     // A line break is counted only when the char after it is read, so the newline itself stays on
     // the line it ends. CR followed by LF counts as one break: the LF sets the flag again instead
     // of bumping the line.
     if( prevCharIsLF ) { prevCharIsLF = false; line++; column = 1; }
     else
	   if( prevCharIsCR )
       { prevCharIsCR = false; 
		     if( c == '\n' ) 
			       prevCharIsLF = true;
         else { line++; column = 1; }
       }

     switch( c ) {
       case '\r' : prevCharIsCR = true; 
                   break;
                   
       case '\n' : prevCharIsLF = true; 
				           break;
      
       // column was already incremented, so tab stops fall on 9, 17, 25 and so on. A tab at column
       // 6 gives 6 + 3 = 9, at 8 it gives 9, and at 9 it gives 17.
       case '\t': column += (8 - ((column - 1) & 7));
				            break;
         
       default: 
           break;
      }   

      // Each buffer slot keeps its own position, so backed-up chars read again report their
      // original line and column.
      bufline[bufpos] = line;
      bufcolumn[bufpos] = column;
  }

  //--------------------------------------------------------------------------------------
  // 1) return the byte in buffer (stored previously)
  // 2) return byte in buffer (if needed, fill the buffer first)
  //--------------------------------------------------------------------------------------

  public final char readChar() throws IOException
	 {
		char c;

		// Backed-up chars were already counted, so they are returned without touching line or
		// column. bufpos wraps from the last slot to 0.
		if( inBuf > 0 )
		{
         --inBuf;
         return ((char) (0xff & buffer[(bufpos == bufsize - 1) ? 
			                                        (bufpos = 0) : ++bufpos ]));
		}

		if( ++bufpos >= maxNextCharInd )
			    FillBuff();

		// The 0xff mask turns the signed byte into a char from 0 to 255.
		c = (char) (0xff & buffer[bufpos]);
      UpdateLineColumn(c);
		return c;
	}

  //--------------------------------------------------------------------------------------
  // 3) line and column positions of the current char and the token start
  //--------------------------------------------------------------------------------------

  public final int getColumn() { return bufcolumn[bufpos]; }
  public final int getLine() { return bufline[bufpos]; }
  /**
   * getColumn and getEndColumn, like getLine and getEndLine, both report the char at bufpos.
   */
  public final int getEndColumn() { return bufcolumn[bufpos]; }
  public final int getEndLine() { return bufline[bufpos]; }
  /**
   * These are meaningful only once BeginToken has set tokenBegin to a buffer index.
   */
  public final int getBeginColumn() { return bufcolumn[tokenBegin]; }
  public final int getBeginLine() { return bufline[tokenBegin]; }

  //--------------------------------------------------------------------------------------
  // put back 
  //--------------------------------------------------------------------------------------

  public final void backup( int amount ) 
  {
    // Only one wrap is applied, so amount must not exceed bufpos + bufsize.
    inBuf += amount;
    if( (bufpos -= amount) < 0 )
        bufpos += bufsize;
  }

  //--------------------------------------------------------------------------------------
  // constructors
  //--------------------------------------------------------------------------------------

  public ASCII_CharStream( InputStream dstream, int startline, int startcolumn, int buffersize)
  {
      inputStream = dstream;
      line = startline;
      // UpdateLineColumn increments before storing, so the first char gets startcolumn.
      column = startcolumn - 1;

      available = bufsize = buffersize;
      buffer = new byte[buffersize];
      bufline = new int[buffersize];
      bufcolumn = new int[buffersize];
  }

  public ASCII_CharStream( InputStream dstream, int startline, int startcolumn )
  {
    // The default buffer holds 4096 bytes and grows in steps of 2048.
    this( dstream, startline, startcolumn, 4096);
  }

  //--------------------------------------------------------------------------------------

  public final String GetImage() 
	{
		// bufpos below tokenBegin means the token wraps past the buffer end, so it is built from
		// the tail piece and then the head piece. The hibyte-0 constructor maps each byte to the
		// char of the same value.
		if( bufpos >= tokenBegin )
			    return new String(buffer, 0, tokenBegin, bufpos - tokenBegin + 1);
		else
			return new String( new String(buffer, 0, tokenBegin, bufsize - tokenBegin) + 
                         new String(buffer, 0, 0, bufpos + 1) );
	}

  //--------------------------------------------------------------------------------------
	
	public final byte[] GetSuffix( int len ) 
	{
		byte[] ret = new byte[len];
		
    // Returns the last len bytes, up to and including bufpos. Example: bufsize 4096, bufpos 2, len
    // 5 takes slots 4094-4095 and then 0-2.
    if( (bufpos + 1) >= len)
        System.arraycopy(buffer, bufpos - len + 1, ret, 0, len);
    else {
        System.arraycopy(buffer, bufsize - (len - bufpos - 1), ret, 0, 
                                                    len - bufpos - 1);
        System.arraycopy(buffer, 0, ret, len - bufpos - 1, bufpos + 1);
    }
		
    return ret;
	}

  //--------------------------------------------------------------------------------------

	public void Done()
	{
    // After Done, any read or position query throws NullPointerException.
    buffer = null;
		bufline = null;
		bufcolumn = null;
	}
	
};
