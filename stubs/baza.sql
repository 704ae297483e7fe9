-- The stand-in server's database (stubs/SerwerLogowania.java): tables and the one account.
CREATE TABLE sterowniki (nazwa VARCHAR(64), uzytkownik VARCHAR(64), haslo VARCHAR(64), uprawnienia INT);
CREATE TABLE wartosci (nazwa_ster VARCHAR(64), adres INT, wartosc INT, PRIMARY KEY (nazwa_ster, adres));
CREATE TABLE rejestry_atto_m1k (nazwa VARCHAR(64), archiwizacja INT);
INSERT INTO rejestry_atto_m1k VALUES ('temp', 1), ('zadtemp', 1);
CREATE TABLE temperatury_atto_m1k (nazwa_ster VARCHAR(64), data DATE, czas TIME, temp INT, zadtemp INT);
CREATE TABLE awarie_atto_m1k (nazwa_ster VARCHAR(64), data DATE, czas TIME, opis VARCHAR(255));
CREATE TABLE zmiany_atto_m1k (nazwa_ster VARCHAR(64), data DATE, czas TIME, uzytkownik VARCHAR(64), parametr VARCHAR(64), wartosc VARCHAR(64));
INSERT INTO sterowniki VALUES ('kotlownia', 'serwis', 'atto', 100);
