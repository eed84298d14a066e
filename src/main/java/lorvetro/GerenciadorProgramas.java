/*
 * Parses a G-code file with the ANTLR-generated lexer and parser, then walks the parse tree to
 * build a list of LinhaPrograma entries: one per statement plus one for the end-of-program line.
 * One error listener is shared by the lexer and the parser, and loading fails if it recorded any
 * syntax error. The walker's listener carries the last X and Y forward, so a line that omits a
 * coordinate inherits the previous value. obterListagem formats that list and depends on a
 * successful loadProgram, because the list starts out null.
 */
package lorvetro;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.ANTLRFileStream;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

/**
 *
 * Gerenciador de programas
 * 
 * 
 */
public class GerenciadorProgramas {

    /**
     * Null until a load succeeds, and replaced with a new list on each successful load.
     */
    private List<LinhaPrograma> programa = null;
        
    /**
     * Lê o programa na linguagem G-Code de um arquivo
     *
     * @param filename nome do arquivo contendo o programa
     */
    public void loadProgram(String filename) throws Exception {

        gcodeLexer lex = new gcodeLexer(new ANTLRFileStream(filename));
        ErrorListener error = new ErrorListener();
        lex.addErrorListener(error);
        CommonTokenStream tokens = new CommonTokenStream(lex);
        gcodeParser parser = new gcodeParser(tokens);
        parser.addErrorListener(error);
        gcodeParser.DefContext tree = parser.def();
        // Only the most recent syntax error's text is thrown; earlier ones are only printed.
        if (error.error!=null) {
            throw new Exception(error.error);
        }
        if (tree==null) {
            throw new Exception("erro interno");
        }
        
        // Created only after parsing succeeds, so a failed load keeps the previous program; it
        // must exist before the walk because the listener adds to it.
        this.programa = new ArrayList<LinhaPrograma>();
		
        // A new listener on each walk makes the inherited coordinates restart at "0" for every
        // load.
        ParseTreeWalker.DEFAULT.walk(new gcodeListener(), tree);
        
        for(LinhaPrograma lin:this.programa) {
            System.out.println(lin.numeroLinha+lin.codigoG+lin.codigoM);
        }

    }
    
    class ErrorListener extends BaseErrorListener {
        String error = null;
            
        public void syntaxError(Recognizer<?, ?> recognizer,
            Object offendingSymbol,
            int line,
            int charPositionInLine,
            String msg, 
            RecognitionException e) {
                this.error = "linha"+line+":"+charPositionInLine+": "+msg;
                System.out.println(this.error);
        }
    }

    class gcodeListener extends gcodeBaseListener{
        private String currentX = "0";
        private String currentY = "0";
    
        @Override    
        public void enterStatement(gcodeParser.StatementContext ctx){
            LinhaPrograma linha = new LinhaPrograma();
            linha.numeroLinha = ctx.numerolinha().num3dig().getText();
            gcodeParser.CodfuncContext codfunc = ctx.codfunc();
            // M-code lines never touch currentX or currentY, so the coordinates still carry over
            // across them.
            if (codfunc != null) {
                linha.codigoG = codfunc.getText();
                linha.x = getCoordX(ctx.coordx());
                linha.y = getCoordY(ctx.coordy());
            } else {
                linha.codigoM = ctx.mfunc().getText();
            }
            programa.add(linha);
            
        }
    
        @Override    
        public void enterFimprograma(gcodeParser.FimprogramaContext ctx){
            LinhaPrograma linha = new LinhaPrograma();
            linha.numeroLinha = ctx.numerolinha().num3dig().getText();
            linha.codigoM = ctx.mfim().getText();
            programa.add(linha);
      
        }


        // (x, y)
        // G01 X5  --> (5, y)
        // G01 Y6  --> (x, 6)

        // S  --> (0, 0) 
        // N01 G00
        // N02 X5  --> (5, 0) 
        // N03 Y6  --> (5, 6) 
        // N04 Y7  --> (5, 7) 
       
        String getCoordX(gcodeParser.CoordxContext ctx){
            // For example, after N02 X5 and N03 Y6, this returns "5" for line N03.
            if (ctx != null) {
                currentX = ctx.coord().getText();    
            }
            return currentX;
        }

        String getCoordY(gcodeParser.CoordyContext ctx){
            if (ctx != null) {
                currentY = ctx.coord().getText();    
            }
            return currentY;
        }

    }

    /**
     * @return lista das linhas do programa formatadas
     */
    public List<String> obterListagem() {
        List<String> listagem = new ArrayList<String>();
        for(LinhaPrograma p:this.programa) {
            // Coordinates are the text exactly as written in the source, not parsed numbers.
            String linha = "N"+p.numeroLinha +p.codigoG+ p.codigoM +" X"+p.x+" Y"+p.y;
            listagem.add(linha);
        }
        return listagem;
    }

}
