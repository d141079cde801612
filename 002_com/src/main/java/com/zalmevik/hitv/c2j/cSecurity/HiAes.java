/*
 * Encrypts and decrypts single 16-byte blocks with a table-driven cipher built on the AES design.
 * A static initializer builds the S-box, round-constant and lookup tables once. aes_set_key
 * expands a 16-byte key into encryption words E and decryption words D, and the two cores run ten
 * rounds over one block. Every public encrypt or decrypt call rebuilds the key context, falls back
 * to the built-in key when none is given, and returns a new 16-byte array. Bytes are packed into
 * words most-significant byte first.
 */
package com.zalmevik.hitv.c2j.cSecurity;

public class HiAes {
	
	// 默认 16 字节密钥
	private static final byte [] SAFEPWD ="AES_KEY_16_BYTES".getBytes();
	
	/**
	 * E fills words 0..43 during key expansion; D holds copies of E[0..3] plus inverse-mixed words
	 * 4..39; key_length sets the decrypt start offset.
	 */
	private static class AesContext{ int key_length;int E[]=new int[60];int D[]=new int[60];}
	/**
	 * pow_tab[i] is 3 to the power i in GF(2^8) and log_tab is its inverse; f_mult multiplies
	 * through them.
	 */
	private static int []pow_tab=new int[256];
	private static int []log_tab=new int[256];
	private static int []sbx_tab=new int[256];
	private static int []isb_tab=new int[256];
	private static int []rco_tab=new int[10];
	/**
	 * Each table comes in four copies rotated by 0, 8, 16 and 24 bits, so a round needs one lookup
	 * per byte; ft/it hold full forward/inverse rounds, fl/il hold S-box bytes only for the final
	 * round and key expansion.
	 */
	private static int [][]ft_tab=new int[4][256];
	private static int [][]it_tab=new int[4][256];
	private static int [][]fl_tab=new int[4][256];
	private static int [][]il_tab=new int[4][256];
	private static final int b8=8;
	private static final int b16=16;
	private static final int b24=24;
	static{
		// Must run after the table arrays above are allocated; moving this block above their
		// declarations would hand gen_tabs null arrays.
		gen_tabs();
	}
	
	/**
	 * n is reduced to 0..31; for n=0 Java shifts by 32 as a shift by 0, so the result is x itself.
	 */
	private static int generic_rotr32 (int x, int n) {
	    n &= 0xFF; n %= 32; return (x >>> n) | (x << (32 - n)); 
	}
	private static int generic_rotl32 (int x, int n) { 
	    n &= 0xFF; n %= 32; return (x << n) | (x >>> (32 - n)); 
	}

	/**
	 * Zero has no logarithm, so zero factors return 0 here instead of reaching the table lookup.
	 */
	private static int ff_mult(int  a, int  b) { 
		return (a > 0 && b > 0 ? f_mult(a, b) : 0); 
	} 
	private static int f_mult(int a, int b){
		// Adds logarithms modulo 255: aa=200 and log b=100 give 300, masked to 44; since 44<200
		// the wrap adds 1, reading pow_tab[45], and 300 mod 255 is 45.
		int aa=log_tab[a&0xFF], cc=(aa+log_tab[b&0xFF])&0xFF;
		return pow_tab[cc+((cc < aa ? 1 : 0))];
	}
	private static void gen_tabs(){
		int i;
        int p, q;
        for( p = 1, i = 0; i < 256; ++i )
        {
            pow_tab[i] = p;
            log_tab[p] = i;
            
            // Multiplies p by 3 with reduction by 0x1B; 3 generates all 255 nonzero bytes, so
            // every nonzero value gets a logarithm.
            p = (p ^ (p << 1) ^ ((p & 0x80) != 0 ? 0x1B : 0))&0xFF;
        }
        
        // At i=255 p has cycled back to 1 and overwrote log_tab[1] with 255; this restores 0.
        log_tab[1] = 0;
        for( p = 1, i = 0; i < 10; ++i)
        {
            rco_tab[i] = p;
            
            // Repeated doubling gives 1, 2, 4 ... 0x80, then 0x1B and 0x36 for the ten rounds.
            p = ((p << 1) ^ ((p & 0x80) != 0 ? 0x1B : 0))&0xFF;
        }
        // S 盒：乘法逆元再做仿射变换
        for( i = 0; i < 256; ++i)
        {
            // The inverse of i is pow(255 - log i); 0 has no inverse and maps to 0.
            p = (i > 0 ? pow_tab[255 - log_tab[i]] : 0)&0xFF;
            // q is p rotated left by 1 XOR by 2; XORing q with q rotated by 2 adds rotations 1 to
            // 4 of p, then 0x63 completes the affine step, with masks keeping 8 bits.
            q = ((p >>> 7) | (p << 1)) ^ ((p >>> 6) | (p << 2));
            q = q&0xFF;
            p = (p^(0x63^q^((q >>> 6) | (q << 2))))&0xFF;
            sbx_tab[i] = p;
            isb_tab[p] = i;
        }
        for( i = 0; i < 256; ++i ){
    	    
            p = sbx_tab[i]; 
            
            fl_tab[0][i] = p; 
            fl_tab[1][i] = generic_rotl32 ( p,  8);
            fl_tab[2][i] = generic_rotl32 ( p,  16);
            fl_tab[3][i] = generic_rotl32 ( p, 24);

            // Packs one mixed column: bytes 2s, s, s, 3s from low to high.
            p = (ff_mult(2, p)|(p << 8) 
            	|(p << 16)|(ff_mult(3, p) << 24))&0xFFFFFFFF;
            
            ft_tab[0][i] =  p; 
            ft_tab[1][i] = generic_rotl32 ( p, 8);
            ft_tab[2][i] = generic_rotl32 ( p, 16);
            ft_tab[3][i] = generic_rotl32 ( p, 24);
            

            p = isb_tab[i]; 

            il_tab[0][i] =  p; 
            il_tab[1][i] = generic_rotl32 ( p,  8);
            il_tab[2][i] = generic_rotl32 ( p,  16);
            il_tab[3][i] = generic_rotl32 ( p,  24);

            // Inverse column coefficients 14, 9, 13, 11 from low byte to high.
            p = (ff_mult(14, p))|( ff_mult(9, p) << 8)
            		|( ff_mult(13, p) << 16)|( ff_mult(11, p) << 24);

            it_tab[0][i] = p; 
            it_tab[1][i] = generic_rotl32 ( p, 8);
            it_tab[2][i] = generic_rotl32 ( p, 16);
            it_tab[3][i] = generic_rotl32 ( p, 24);
        }
	}
	/**
	 * Writes val most-significant byte first: 0x01020304 becomes bytes 1, 2, 3, 4 at offset.
	 */
	private static void le32_to_cpu(int val,byte buf[],int offset){
		
		buf[offset+3]=(byte)((val ) & 0xff);
		buf[offset+2]=(byte)((val >>>8) & 0xff); 
		buf[offset+1]=(byte)((val >>>16) & 0xff);
		buf[offset+0]=(byte)((val >>>24) & 0xff);
	}
	/**
	 * The 0xff masks stop negative bytes from sign-extending before they are added in.
	 */
	private static int le32_to_cpu_array(byte b[],int offset){
		int val;
		val=b[offset]&0xff;
		val<<=b8;
		val+=b[offset+1]&0xff;
		val<<=b8;
		val+=b[offset+2]&0xff;
		val<<=b8;
		val+=b[offset+3]&0xff;
			
		return val;	
	}
	private static byte [] aes_encrypt_core(AesContext ctx,byte bfc[]){
		int R[]=new int[4];
		int S[]=new int[4];
		// Input shorter than 16 bytes throws ArrayIndexOutOfBoundsException; bytes past 16 are
		// ignored.
		R[0]=le32_to_cpu_array(bfc, 0)^ctx.E[0];
		R[1]=le32_to_cpu_array(bfc, 4)^ctx.E[1];
		R[2]=le32_to_cpu_array(bfc, 8)^ctx.E[2];
		R[3]=le32_to_cpu_array(bfc, 12)^ctx.E[3];
		
		byte ret[]=new byte[16];

		// inc starts after the whitening words; nine rounds alternate S and R and leave inc at 40,
		// so the last round uses E[40..43] and writes R.
		int inc=4;
		inc=f_nround(S, R, inc, ctx.E);
		inc=f_nround(R, S, inc, ctx.E);
		inc=f_nround(S, R, inc, ctx.E);
		inc=f_nround(R, S, inc, ctx.E);
		inc=f_nround(S, R, inc, ctx.E);
		inc=f_nround(R, S, inc, ctx.E);
		inc=f_nround(S, R, inc, ctx.E);
		inc=f_nround(R, S, inc, ctx.E);
		inc=f_nround(S, R, inc, ctx.E);
		f_lround(R,S, inc, ctx.E);
		
		le32_to_cpu(R[0],ret,0);
		le32_to_cpu(R[1],ret,4);
		le32_to_cpu(R[2],ret,8);
		le32_to_cpu(R[3],ret,12);
		return ret;
	}
	/**
	 * Returns k+4 so the caller threads the round-key offset through successive rounds.
	 */
	private static int f_nround(int[]y,int []x,int k,int[]E){
		y[0]=ft_tab[0][x[0]&0xFF]^ft_tab[1][(x[1]>>>b8 ) & 0xFF]^ ft_tab[2][(x[2] >>>b16) & 0xFF]^ ft_tab[3][(x[3] >>>b24) & 0xFF]^E[k];
		y[1]=ft_tab[0][x[1]&0xFF]^ft_tab[1][(x[2]>>>b8 ) & 0xFF]^ ft_tab[2][(x[3] >>>b16) & 0xFF]^ ft_tab[3][(x[0] >>>b24) & 0xFF]^E[k+1];
		y[2]=ft_tab[0][x[2]&0xFF]^ft_tab[1][(x[3]>>>b8 ) & 0xFF]^ ft_tab[2][(x[0] >>>b16) & 0xFF]^ ft_tab[3][(x[1] >>>b24) & 0xFF]^E[k+2];
		y[3]=ft_tab[0][x[3]&0xFF]^ft_tab[1][(x[0]>>>b8 ) & 0xFF]^ ft_tab[2][(x[1] >>>b16) & 0xFF]^ ft_tab[3][(x[2] >>>b24) & 0xFF]^E[k+3];
		k+=4;
		return k;
	}
	/**
	 * Computes one output word; (n+j)&3 wraps the column index, so n=3 reads x[3], x[0], x[1],
	 * x[2].
	 */
	private static void f_rn(int y[],int x[],int n,int k,int[]E ){
		y[n]=ft_tab[0][x[(n)&3]&0xFF]^ft_tab[1][(x[(n+1)&3]>>>b8 ) & 0xFF]^ ft_tab[2][(x[(n+2)&3] >>>b16) & 0xFF]^ ft_tab[3][(x[(n+3)&3] >>>b24) & 0xFF]^E[k+n];
	}
	private static void f_rl(int[]y,int[]x, int n, int k, int []E){
		y[n]=fl_tab[0][x[(n)&3]&0xFF]^fl_tab[1][(x[(n+1)&3]>>>b8 ) & 0xFF]^ fl_tab[2][(x[(n+2)&3] >>>b16) & 0xFF]^ fl_tab[3][(x[(n+3)&3] >>>b24) & 0xFF]^E[k+n];
	}
	private static void f_lround(int[]y,int[]x,int k,int[]E){
		y[0]=fl_tab[0][x[0]&0xFF]^fl_tab[1][(x[1]>>>b8 ) & 0xFF]^ fl_tab[2][(x[2] >>>b16) & 0xFF]^ fl_tab[3][(x[3] >>>b24) & 0xFF]^E[k];
		y[1]=fl_tab[0][x[1]&0xFF]^fl_tab[1][(x[2]>>>b8 ) & 0xFF]^ fl_tab[2][(x[3] >>>b16) & 0xFF]^ fl_tab[3][(x[0] >>>b24) & 0xFF]^E[k+1];
		y[2]=fl_tab[0][x[2]&0xFF]^fl_tab[1][(x[3]>>>b8 ) & 0xFF]^ fl_tab[2][(x[0] >>>b16) & 0xFF]^ fl_tab[3][(x[1] >>>b24) & 0xFF]^E[k+2];
		y[3]=fl_tab[0][x[3]&0xFF]^fl_tab[1][(x[0]>>>b8 ) & 0xFF]^ fl_tab[2][(x[1] >>>b16) & 0xFF]^ fl_tab[3][(x[2] >>>b24) & 0xFF]^E[k+3];
	}
	/**
	 * Only 16 key bytes are read and exactly ten expansion rounds run; key_length is stored for
	 * aes_decrypt_core.
	 */
	private static AesContext aes_set_key(byte [] in_key, byte key_length){
		AesContext ctx= new  AesContext();
		
		int i, t, u, v, w;
        int j,k;
		
        ctx.key_length = key_length ;
        ctx.E[0] = le32_to_cpu_array(in_key, 0);
        ctx.E[1] = le32_to_cpu_array(in_key, 4);
        ctx.E[2] = le32_to_cpu_array(in_key, 8);
        ctx.E[3] = le32_to_cpu_array(in_key, 12);
        
        // 加密轮密钥扩展（固定 10 轮）
        t = ctx.E[3];
        for( i = 0; i < 10; i++)
        {
            // Rotates the previous word, substitutes its bytes via fl_tab, and adds the round
            // constant and the word four places back.
            u = generic_rotr32(t, 8);
            v = fl_tab[0][u&0xFF] ^ fl_tab[1][(u >>>b8 ) & 0xFF]
                    ^ fl_tab[2][(u >>>b16) & 0xFF]^ fl_tab[3][(u >>>b24) & 0xFF]
                    	^ rco_tab[i]^ctx.E[4*i];
            ctx.E[4*i+4] = v;
            v ^= ctx.E[4*i+1];
            ctx.E[4*i+5] = v;
            v ^= ctx.E[4*i+2];
            ctx.E[4*i+6] = v;
            t = v ^ ctx.E[4*i+3];
            ctx.E[4*i+7] = t;
        }
        // The final decrypt round adds these words unmixed, so they are plain copies.
        ctx.D[0] = ctx.E[0];
        ctx.D[1] = ctx.E[1];
        ctx.D[2] = ctx.E[2];
        ctx.D[3] = ctx.E[3];
       
        // 解密轮密钥：对加密轮密钥做逆列混合
        k=key_length + 24;
        for(t=4;t<k;t++){
        	
        	// Doubles all four packed bytes at once, giving j=2E, v=4E, w=8E and u=9E; the result
        	// combines 14E with 11E, 13E and 9E rotated into place.
        	j = (ctx.E[t]&0x7f7f7f7f)<<1 ^
        			((ctx.E[t]&0x80808080)>>>7)*0x1b;
        	v = (j&0x7f7f7f7f)<<1 ^
        			((j&0x80808080)>>>7)*0x1b;
        	w = (v&0x7f7f7f7f)<<1 ^
        			((v&0x80808080)>>>7)*0x1b;
        	u = w^ ctx.E[t];

            ctx.D[t] =  j^v^w;

            ctx.D[t]^=generic_rotr32(j^u, 8)^generic_rotr32(v^u, 16)^generic_rotr32(u, 24);
        }
		return ctx;	
	}
	public static byte [] decrypt(byte []input,byte key[]){
		
		return aes_decrypt_core(
				aes_set_key(key,(byte)16), input);
	}
	public static byte [] decrypt(byte []input){
		return decrypt(input,SAFEPWD);
	}
	
	private static byte [] aes_decrypt_core(AesContext ctx,byte bfc[]){
		int R[]=new int[4];
		int S[]=new int[4];
		
		int t=ctx.key_length;
		int inc=0;
		// For key_length 16, inc is 36: the block is whitened with E[40..43], rounds use D[36..39]
		// down to D[4..7], and inc reaches 0 for the final D[0..3].
		inc+=(t+20);
		R[0]=le32_to_cpu_array(bfc, 0)^ctx.E[inc+4];
		R[1]=le32_to_cpu_array(bfc, 4)^ctx.E[inc+5];
		R[2]=le32_to_cpu_array(bfc, 8)^ctx.E[inc+6];
		R[3]=le32_to_cpu_array(bfc, 12)^ctx.E[inc+7];

		inc=i_nround(S, R, inc, ctx.D);
		inc=i_nround(R, S, inc, ctx.D);
		inc=i_nround(S, R, inc, ctx.D);
		inc=i_nround(R, S, inc, ctx.D);
		inc=i_nround(S, R, inc, ctx.D);
		inc=i_nround(R, S, inc, ctx.D);
		inc=i_nround(S, R, inc, ctx.D);
		inc=i_nround(R, S, inc, ctx.D);
		inc=i_nround(S, R, inc, ctx.D);
		
		// Last inverse round uses il_tab (inverse S-box only, no mixing) with the same column
		// pattern as i_nround.
		R[0]=il_tab[0][S[0]&0xFF]^il_tab[1][(S[3] >>> b8) & 0xFF]^
				il_tab[2][(S[2] >>>b16) & 0xFF]^il_tab[3][(S[1] >>>b24) & 0xFF]^
				ctx.D[0+inc];
		
		R[1]=il_tab[0][S[1]&0xFF]^il_tab[1][(S[0] >>> b8) & 0xFF]^
				il_tab[2][(S[3] >>> b16) & 0xFF]^il_tab[3][(S[2] >>> b24) & 0xFF]
					^ctx.D[1+inc];

		R[2]=il_tab[0][S[2]&0xFF]^il_tab[1][(S[1] >>> b8) & 0xFF]^
				il_tab[2][(S[0] >>> b16) & 0xFF]^il_tab[3][(S[3] >>> b24) & 0xFF]
						^ctx.D[2+inc];

		R[3]=il_tab[0][S[3]&0xFF]^il_tab[1][(S[2] >>> b8) & 0xFF]^
				il_tab[2][(S[1] >>> b16) & 0xFF]^il_tab[3][(S[0] >>> b24) & 0xFF]
						^ctx.D[3+inc];
		byte ret[]=new byte[16];
		le32_to_cpu(R[0],ret,0);
		le32_to_cpu(R[1],ret,4);
		le32_to_cpu(R[2],ret,8);
		le32_to_cpu(R[3],ret,12);
		return ret;
	}
	/**
	 * Column pattern 0, 3, 2, 1 reverses the rotation used by f_nround; returns k-4 so offsets
	 * walk back down the key words.
	 */
	private static int i_nround(int[]y,int[]x,int k,int[]E){
		y[0]=it_tab[0][x[0]&0xFF]^it_tab[1][(x[3] >>> b8) & 0xFF]^
				it_tab[2][(x[2] >>>b16) & 0xFF]^it_tab[3][(x[1] >>>b24) & 0xFF]^
					E[0+k];
		y[1]=it_tab[0][x[1]&0xFF]^it_tab[1][(x[0] >>> b8) & 0xFF]^
				it_tab[2][(x[3] >>> b16) & 0xFF]^it_tab[3][(x[2] >>> b24) & 0xFF]
					^E[1+k];

		y[2]=it_tab[0][x[2]&0xFF]^it_tab[1][(x[1] >>> b8) & 0xFF]^
				it_tab[2][(x[0] >>> b16) & 0xFF]^it_tab[3][(x[3] >>> b24) & 0xFF]
						^E[2+k];

		y[3]=it_tab[0][x[3]&0xFF]^it_tab[1][(x[2] >>> b8) & 0xFF]^
				it_tab[2][(x[1] >>> b16) & 0xFF]^it_tab[3][(x[0] >>> b24) & 0xFF]
						^E[3+k];
		k-=4;
		return k;
	}
	
	public static byte [] encrypt(byte[]buf){
		return encrypt(buf,SAFEPWD);
		
	}
	public static byte [] encrypt(byte []in,byte key[]){
		
		return aes_encrypt_core(
				aes_set_key(key,(byte)16), in);
	}
	/**
	 * Demo round trip: encrypts an MD5 digest with a literal key, prints unsigned byte values,
	 * then decrypts and prints, where the second line should match the digest.
	 */
	public static void main(String []args) throws Exception{

		byte key[]="AE021S1234567890".getBytes();
		byte tmp[]=Md5.digest("a am a good man?\u571fsdfa\u532a".getBytes());
		
		tmp=encrypt(tmp,key);
		for(byte b:tmp){
			System.out.print((b&0xFF)+",");
		}
		tmp=decrypt(tmp,key);
		System.out.print("\nST:");
		for(byte b:tmp){
			System.out.print((b&0xFF)+",\t");
		}
	}
}
