grammar gcode;

// programa: linhas, depois a linha de fim de programa
def : statement* fimprograma EOF ;

statement : numerolinha ( codfunc coordx? coordy? | mfunc ) ;

fimprograma : numerolinha mfim ;

numerolinha : 'N' num3dig ;

num3dig : NUM3DIG ;

codfunc : CODG ;

mfunc : CODM ;

mfim : MFIM ;

coordx : 'X' coord ;

coordy : 'Y' coord ;

coord : NUM3DIG | NUMERO ;

CODG : 'G' [0-9]+ ;
MFIM : 'M02' | 'M30' ;
CODM : 'M' [0-9]+ ;
NUM3DIG : [0-9] [0-9]? [0-9]? ;
NUMERO : '-'? [0-9]+ ( '.' [0-9]+ )? ;
WS : [ \t\r\n]+ -> skip ;
